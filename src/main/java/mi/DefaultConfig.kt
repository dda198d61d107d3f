package mi

import sh.RemoteConfig

/** The bundled remote config defaults, by key (the same map as sh.RemoteConfig.DEFAULTS). */
object DefaultConfig {
    @JvmField
    val values: HashMap<String, Any> = RemoteConfig.DEFAULTS
}
