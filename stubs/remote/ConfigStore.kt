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

    fun getLong(key: String): Long = 0L

    fun getBoolean(key: String): Boolean = false
}
