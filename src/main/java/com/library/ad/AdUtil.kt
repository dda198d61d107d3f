package com.library.ad

import android.app.Activity
import android.view.View
import app.permissions.ViewUtils
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import common.ConsentCallback
import core.AppContext
import java.lang.ref.WeakReference

/**
 * Host and consent glue of the ad library: the activity ads load into, the GDPR consent check
 * (Google UMP) and whether ads are allowed at all.
 */
object AdUtil {
    private const val TAG = "AdUtil"

    private var host: WeakReference<Activity>? = null

    /** Set once consent allows ad requests (or consent is not required). */
    @Volatile
    private var consentReady = false

    /** The activity ads load into. */
    @JvmStatic
    fun initHost(activity: Activity) {
        host = WeakReference(activity)
    }

    /** The host activity, if still there (shrunk name kept for the Java callers). */
    @JvmStatic
    fun a(): Activity? = host?.get()

    /** Whether consent allows ad requests (shrunk name kept for the Java callers). */
    @JvmStatic
    fun g(): Boolean = consentReady

    /** Ads are forbidden for ad-free (VIP) users. */
    @JvmStatic
    fun forbiddenAd(): Boolean = AppContext.isAdFree()

    /** Asks UMP for the consent status and shows the consent form when one is required. */
    @JvmStatic
    fun gdpr(activity: Activity) {
        val info = UserMessagingPlatform.getConsentInformation(activity)
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        info.requestConsentInfoUpdate(activity, params, {
            ViewUtils.logDebug(TAG, "consent status=${info.consentStatus}")
            if (info.consentStatus == ConsentInformation.ConsentStatus.REQUIRED && info.isConsentFormAvailable) {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
                    consentReady = info.canRequestAds()
                }
            } else {
                consentReady = info.canRequestAds()
            }
        }, { error ->
            ViewUtils.logDebug(TAG, "consent update failed: ${error?.message}")
            consentReady = info.canRequestAds()
        })
    }

    /** Reports the consent result to the caller waiting for it. */
    @JvmStatic
    fun onConsentUpdated(callback: ConsentCallback) {
        val info = UserMessagingPlatform.getConsentInformation(AppContext.get())
        consentReady = info.canRequestAds()
        callback.onConsentUpdated(consentReady)
    }

    /** The privacy button in settings is shown only where a consent form can be reopened. */
    @JvmStatic
    fun gdprCheckPrivateButton(button: View) {
        val info = UserMessagingPlatform.getConsentInformation(button.context)
        button.visibility = if (info.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) View.GONE else View.VISIBLE
    }

    /** The privacy button: reopens the consent form where one exists. */
    @JvmStatic
    fun handleAdClick(activity: Activity, view: View) {
        val info = UserMessagingPlatform.getConsentInformation(activity)
        if (info.isConsentFormAvailable) {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { }
        }
    }
}
