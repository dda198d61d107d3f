// Stand-in for Firebase Remote Config (renamed remote.ConfigStore): this build fetches nothing,
// so every value is the in-app default that initRemoteConfig sets (sh.RemoteConfig.defaults), or
// the empty string.
package remote

object ConfigStore {
    @JvmStatic
    fun get(): ConfigStore = this

    @JvmStatic
    fun instance(): ConfigStore = this

    @JvmStatic
    fun getInstance(): ConfigStore = this

    /** A fetched value, else the in-app default (setDefaultsAsync), else the empty string. */
    fun getString(key: String): String = configimpl.ConfigReader.getString(reader.activeCache, key)
        ?: configimpl.ConfigReader.getString(reader.defaultsCache, key) ?: ""

    /** Keeps the in-app defaults in the reader's defaults cache. */
    fun setDefaultsAsync(defaults: Map<String, Any>): com.google.android.gms.tasks.Task<Void> {
        defaults.forEach { (key, value) -> reader.defaultsCache.values[key] = value.toString() }
        return com.google.android.gms.tasks.Tasks.forResult(null)
    }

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
