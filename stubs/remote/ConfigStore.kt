// Stand-in for Firebase Remote Config (renamed remote.ConfigStore): this build fetches nothing,
// so every remote value is the empty string and callers fall back to the bundled defaults
// (sh.RemoteConfig.defaults).
package remote

object ConfigStore {
    @JvmStatic
    fun get(): ConfigStore = this

    @JvmStatic
    fun instance(): ConfigStore = this

    @JvmStatic
    fun getInstance(): ConfigStore = this

    fun getString(key: String): String = ""

    /** The executor remote-config tasks run on (the calling thread). */
    @JvmField
    val executor: java.util.concurrent.Executor = java.util.concurrent.Executor { it.run() }

    /** The fetch handler; its fetch fails at once (no network in this build). */
    @JvmField
    val fetcher = configimpl.ConfigFetcher()

    /** The value reader over the (empty) active and default caches. */
    @JvmField
    val reader = configimpl.ConfigReader()

    fun getLong(key: String): Long = 0L

    fun getBoolean(key: String): Boolean = false
}
