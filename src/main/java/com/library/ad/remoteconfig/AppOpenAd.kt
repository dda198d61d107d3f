/*
 * Sets up one app-open ad from a remote JSON config string. config parses the string and decides
 * whether the ad is enabled; in debug builds, forceEnableType can override that choice. It then
 * picks the admob or AppLovin implementation by the type key, turns minute values into
 * milliseconds, and registers the ad object as activity lifecycle callbacks on the application.
 * hasInit stops any further setup once one call succeeds, and calls made while
 * AdUtil.forbiddenAd() is true return at once.
 */
package com.library.ad.remoteconfig

import android.graphics.drawable.Drawable
import com.library.ad.AdUtil
import com.library.ad.admob.AdmobOpenAd
import com.library.ad.applovin.AppLovinOpenAd
import checks.Preconditions
import core.AppContext
import app.permissions.ViewUtils
import org.json.JSONObject

/**
 * 针对App Open广告config方法
 */
object AppOpenAd {
    /**
     * debug下强制启用的开屏广告类型，key为am或al
     */
    val forceEnableType: Map<String, Boolean> by lazy {
        // While this map is empty, config reads enable from the JSON instead of forcing a type.
        mutableMapOf<String, Boolean>()
    }

    /** The debug map of forced app-open types (shrunk name kept for the Java callers). */
    @JvmStatic
    fun a(): Map<String, Boolean> = forceEnableType

    fun interface IForceStopLoadingUI {
        fun forceStopLoading()
    }

    /**
     * Set only after an ad object is built, so calls that fail to parse or are disabled leave it
     * false and a later call can try again.
     */
    private var hasInit = false
    fun config(drawable: Drawable, adConfig: String, vararg showActivityClasses: Class<*>) {
        ViewUtils.logDebug("AppOpenAd", "adConfig=$adConfig")
        if (AdUtil.forbiddenAd() || hasInit) return
        val json = try {
            JSONObject(adConfig)
        } catch (e: Exception) {
            if (AppContext.isDebug()) {
            }
            null
        } ?: return

        val enable: Boolean
        // In debug builds a non-empty map overrides the JSON. A true am or al entry rewrites type,
        // and enable is true only if one entry is true; for example {am=false} turns the ad off.
        if (AppContext.isDebug() && !forceEnableType.isEmpty()) {
            val amType = forceEnableType["am"]
            val alType = forceEnableType["al"]
            ViewUtils.logDebug("AppOpenAd", "Debug启用了强制配置am:$amType al:$alType")
            if (amType == true && alType == true) {
                // Both sources forced at once is reported and config returns without building
                // anything.
                Preconditions.DIE("AppOpenAd配置错误，am和al不能同时启用，请检查配置")
                return
            } else {
                if (amType == true) {
                    json.put("type", "am")
                }
                if (alType == true) {
                    json.put("type", "al")
                }
                enable = amType == true || alType == true
            }
        } else {
            // With no override, a missing enable key defaults to true in debug builds and false
            // otherwise.
            enable = json.optBoolean("enable", AppContext.isDebug())
        }
        val unitId = json.optString("unitId")

        if (!enable || unitId.isBlank()) return
        // Any type other than am, including al or an unknown value, builds the AppLovin ad.
        val typeFlag = json.optString("type", "am")
        val isTypeAm = typeFlag == "am"
        // Defaults to 210 minutes; toLong before multiplying keeps large values from overflowing
        // Int, e.g. 210 * 60 * 1000 = 12,600,000 ms.
        val intervalTime = json.optInt("intervalMinute", 60 * 3 + 30)
        val cacheTime = json.optInt("cacheMinute", 240)
        ViewUtils.logDebug("AppOpenAd", "unitId=$unitId cacheTime=$cacheTime isTypeAm=$isTypeAm")
        val appOpen = if (isTypeAm) {
            // In debug builds the admob branch uses the fixed literal unit id instead of the
            // configured one, while the AppLovin branch always uses unitId.
            AdmobOpenAd(
                drawable, if (AppContext.isDebug()) "ca-app-pub-3940256099942544/3419835294" else unitId, intervalTime.toLong() * 60L * 1000L, cacheTime.toLong() * 60L * 1000L, *showActivityClasses
            )
        } else {
            AppLovinOpenAd(
                drawable, unitId, intervalTime.toLong() * 60L * 1000L, cacheTime.toLong() * 60L * 1000L, *showActivityClasses
            )
        }
        hasInit = true
        AppContext.application().registerActivityLifecycleCallbacks(appOpen)
    }
}
