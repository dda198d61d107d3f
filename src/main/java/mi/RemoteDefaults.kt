package mi

/**
 * Bundled defaults of the remote config keys, used when the remote value is empty. The ad unit
 * ids are empty: this build loads no ads.
 */
object RemoteDefaults {
    @JvmField
    val values: Map<String, Any> = mapOf(
        "ad_app_open" to ""
    )
}
