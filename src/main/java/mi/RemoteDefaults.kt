package mi

import sh.RemoteConfig

/**
 * The bundled remote config defaults, used when a remote value is empty (the same map as
 * sh.RemoteConfig.defaults; its ad unit ids are empty: this build loads no ads).
 */
object RemoteDefaults {
    @JvmField
    val values: Map<String, Any> = RemoteConfig.defaults
}
