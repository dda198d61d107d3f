package app.callbacks

/** A named preferences data store; its file is "<name>.preferences_pb" under filesDir/datastore. */
class DirectAudioProcessor(@JvmField val name: String)
