/*
 * Exposes guide settings: the billing-guide config string, and the guide count and last guide
 * time, both backed by PreferenceDelegate properties.
 */
package app.guide

import app.billing.ui.BillingManager
import sh.RemoteConfig
import app.permissions.PreferenceDelegate
import remote.ConfigStore

object GuideConfig {
    /**
     * An empty stored string falls back to the remote map's value; this is read once, when the
     * object is initialised.
     */
    val billingGuideConfig = ConfigStore.get().getString("fun_billing_guide").takeIf(String::isNotEmpty)
        ?: RemoteConfig.map["fun_billing_guide"].toString()

    val userGuideTimesDelegate = PreferenceDelegate(0)
    val lastGuideTimeDelegate = PreferenceDelegate(0L)

    var userGuideTimes: Int by userGuideTimesDelegate
    var lastGuideTime: Long by lastGuideTimeDelegate

    // Guide count as stored when this object was first loaded
    val initialGuideTimes = userGuideTimes

    val mainLazy = lazy {
        val userGuideTimes = userGuideTimes
        if (userGuideTimes > 0) {
            if (BillingManager.isVip)
                return@lazy
        }
    }
}
