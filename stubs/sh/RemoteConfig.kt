// Stand-in for the app's remote-config access (renamed sh.RemoteConfig): the remote side is
// remote.ConfigStore, which fetches nothing; the bundled defaults are below. Ad unit ids are
// empty (this build loads no ads) and the feature configs are empty JSON objects.
package sh

import remote.ConfigStore

object RemoteConfig {
    @JvmField
    val defaults: HashMap<String, Any> = hashMapOf(
        "ad_app_open" to "",
        "ad_main_top" to "",
        "ad_main_interstitial" to "",
        "ad_split_bottom" to "",
        "ad_snapshot_bottom" to "",
        "ad_rotate_bottom" to "",
        "ad_picker_bottom" to "",
        "ad_convert_bottom" to "",
        "ad_result_bottom" to "",
        "ad_result_interstitial" to "",
        "ad_output_interstitial" to "",
        "fun_ads_controller" to "{}",
        "fun_interstitial_control" to "{}",
        "fun_billing_guide" to "{}",
        "fun_rate_guide" to "{}",
        "fun_self_ad" to "{}",
    )

    /** Same map as [defaults]. */
    @JvmField
    val DEFAULTS: HashMap<String, Any> = defaults

    /** Same map as [defaults]. */
    @JvmStatic
    val map: HashMap<String, Any>
        get() = defaults

    @JvmStatic
    fun get(): ConfigStore = ConfigStore

    @JvmStatic
    fun getInstance(): ConfigStore = ConfigStore

    /** The remote value of [key], or its bundled default when the remote one is empty. */
    @JvmStatic
    fun valueOf(key: String): String =
        ConfigStore.getString(key).ifEmpty { defaults[key].toString() }

    /** JSON config of the rate dialog ("fun_rate_guide"). */
    @JvmStatic
    fun rateConfig(): String = valueOf("fun_rate_guide")

    /** JSON config of the self ad ("fun_self_ad"). */
    @JvmStatic
    fun selfAdConfig(): String = valueOf("fun_self_ad")
}
