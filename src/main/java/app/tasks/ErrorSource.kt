package app.tasks

/** Where an error came from; CallbackDispatcher's ErrorHandler constructor takes it and does not keep it. */
interface ErrorSource
