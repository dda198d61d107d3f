package app.tasks

/** Receives the failure of a job; CallbackDispatcher kind 12 calls it with null. */
interface ErrorHandler {
    fun onError(error: Throwable?)
}
