/*
 * Turns a remote JSON array of ad configs into ad requests and hands them to AdLoader.
 * configToEntities parses the array, lets configForDebug rewrite each object in debug builds,
 * drops disabled or invalid entries, and wraps the rest in AdEntity. configToRequests maps each
 * entity through toRequest and can append a family request. The public calls use this chain to
 * check cache or enablement, to show, or to preload; showConfig instead passes unit ids and shows
 * only when one is already cached. getValue is the delegate that AdEntity's properties read
 * through.
 */
package com.library.ad.remoteconfig

import android.text.TextUtils
import android.view.ViewGroup
import com.applovin.mediation.MaxAdFormat
import com.library.ad.admob.AdmobTestIds
import com.library.ad.core.AdEventListener
import com.library.ad.core.AdLoader
import com.library.ad.core.BaseAdRequest
import com.library.ad.core.BaseAdView
import com.library.ad.core.ProgressListener
import com.library.ad.core.RequestGlobalListener
import com.library.ad.family.FamilyAdRequest
import core.AppContext
import app.permissions.ViewUtils
import org.json.JSONArray
import org.json.JSONObject
import yc.PlatformLoadType
import yc.PlatformLoadType as RequestOptions
import com.library.ad.admob.AdmobBannerRequest
import com.library.ad.admob.AdmobInterstitialRequest
import com.library.ad.applovin.AppLovinBannerRequest
import com.library.ad.applovin.AppLovinInterstitialRequest
import kotlin.reflect.KProperty

/**
 * 针对广告类型使用的对广告的封装方法
 * 1、针对远程配置
 * 2、针对Debug
 */
object RemoteAd {

    /**
     * Debug only: an entry whose source equals this value gets priority 1000. Because optString
     * never returns null, a null value matches no entry.
     */
    var forceHighestPriority: String? = null
    /**
     * Debug only: per-source override of each entry's enable flag, keyed by the source value.
     */
    val forceEnableSource: Map<String, Boolean> = mutableMapOf<String, Boolean>()

    /**
     * Mutates the object in place before configToEntities checks enable, so a forced false drops
     * the entry and a forced true keeps one the config had disabled.
     */
    private fun configForDebug(jsonObject: JSONObject) {
        if (AppContext.isDebug()) {
            val oldSource = jsonObject.optString("source")
            val forceEnable = forceEnableSource[oldSource]
            if (forceEnable != null) {
                ViewUtils.logDebug("RemoteAd", "强制" + (if (forceEnable) "开启" else "关闭") + "配置：json:" + jsonObject)
                jsonObject.put("enable", forceEnable)
            }
            // For am entries, each of the three known types gets a fixed unit id; other types keep
            // their own.
            if (oldSource == "am" && AdmobTestIds.forceEnable) {
                when (jsonObject.optString("type")) {
                    "interstitial" -> {
                        jsonObject.put("unitId", "ca-app-pub-3940256099942544/1033173712")
                    }

                    "native" -> {
                        jsonObject.put("unitId", "ca-app-pub-3940256099942544/2247696110")
                    }

                    "banner" -> {
                        jsonObject.put("unitId", "ca-app-pub-3940256099942544/6300978111")
                    }
                }
            }
            // debug环境将指定广告源设为最高优先级
            if (oldSource == forceHighestPriority) {
                jsonObject.put("priority", 1000)
            }
        }

    }

    /**
     * Returns null for a null or unparsable string, otherwise a possibly empty list. Each element
     * has its own try, so a non-object element, or one missing unitId, source or type (whose reads
     * throw inside isValid), is logged and skipped.
     */
    private fun configToEntities(configJson: String?): List<AdEntity>? {
        if (configJson == null) return null
        val jsonArray = try {
            JSONArray(configJson)
        } catch (e: Exception) {
            if (AppContext.isDebug()) {
            }
            return null
        }
        val dataList = mutableListOf<AdEntity>()
        for (i in 0 until jsonArray.length()) {
            try {
                val jsonObject = jsonArray.getJSONObject(i)
                configForDebug(jsonObject)
                // A missing enable key counts as enabled.
                if (jsonObject.optBoolean("enable", true)) {
                    val adEntity = AdEntity(jsonObject)
                    if (adEntity.isValid()) {
                        dataList.add(adEntity)
                    }
                } else {
                    ViewUtils.logDebug("RemoteAd", "配置未启用：$jsonObject")
                }
            } catch (e: Exception) {
                ViewUtils.logDebug("RemoteAd", "配置解析失败：$configJson")
            }
        }
        return dataList
    }

    /**
     * @param family 是否包含family全家桶广告
     */
    private fun configToRequests(
        configJson: String?,
        platformLoadType: PlatformLoadType = PlatformLoadType.DEFAULT,
        adFormat: MaxAdFormat = MaxAdFormat.BANNER,
        family: Boolean = false
    ) = mutableListOf<BaseAdRequest<*>>().also { requestList ->

        configToEntities(configJson)?.forEach {
            // An exception from toRequest is rethrown in debug builds and skipped otherwise; an
            // unknown source or type returns null and is skipped in both.
            val adRequest = try {
                it.toRequest(platformLoadType, adFormat)
            } catch (e: Exception) {
                if (AppContext.isDebug()) {
                    throw e
                }
                null
            }
            if (adRequest != null) {
                requestList.add(adRequest)
            }
        }
        // 追加全家桶广告，优先级设为0
        if (family) {
            // Added even when the config is null or empty, so with family true the list is never
            // empty.
            requestList.add(FamilyAdRequest().priority(0))
        }
    }


    /**
     * Returns true at the first entity whose unit id is cached; a null or unparsable config gives
     * false.
     */
    fun hasCacheConfig(configJson: String): Boolean {
        configToEntities(configJson)?.forEach {
            val unitId = it.unitId
            if (TextUtils.isEmpty(unitId)) return@forEach
            if (AdLoader.hasCache(unitId)) {
                return true
            }
        }
        return false
    }

    /**
     * Counts valid, enabled entities without building requests, so an entry of type native counts
     * as enabled even though toRequest gives null for it.
     */
    fun isEnabled(configJson: String): Boolean {
        return !configToEntities(configJson).isNullOrEmpty()
    }

    fun loadConfig(
        configJson: String?,
        platformLoadType: PlatformLoadType? = PlatformLoadType.DEFAULT,
        adFormat: MaxAdFormat? = MaxAdFormat.BANNER,
        container: ViewGroup?,
        frameConfig: BaseAdView.FrameConfig? = BaseAdView.FrameConfig(),
        globalListener: RequestGlobalListener? = null,
        internalListener: AdEventListener? = null,
        family: Boolean = false
    ) {
        // Null platformLoadType or adFormat fall back to the same defaults the parameters declare.
        val requests = configToRequests(configJson, platformLoadType ?: PlatformLoadType.DEFAULT, adFormat ?: MaxAdFormat.BANNER, family)

        if (requests.isEmpty()) return

        AdLoader.with(*requests.toTypedArray()).show(frameConfig, container, globalListener, internalListener)
    }

    fun preloadConfig(
        configJson: String?,
        platformLoadType: PlatformLoadType = PlatformLoadType.DEFAULT,
        adFormat: MaxAdFormat = MaxAdFormat.BANNER,
    ) {
        // Never includes the family request.
        val requests = configToRequests(configJson, platformLoadType, adFormat)

        if (requests.isEmpty()) return

        AdLoader.with(*requests.toTypedArray()).preload()
    }

    fun showConfig(
        configJson: String,
        container: ViewGroup?,
        frameConfig: BaseAdView.FrameConfig? = BaseAdView.FrameConfig(),
        globalListener: RequestGlobalListener? = null,
        internalListener: AdEventListener? = null,
        family: Boolean = false,
        progressListener: ProgressListener? = null
    ) {
        val unitIds = mutableListOf<String>()
        configToEntities(configJson)?.forEach {
            val unitId = it.unitId
            if (!TextUtils.isEmpty(unitId)) {
                unitIds.add(unitId)
            }
        }
        // Any cached id shows the whole list: with ids [a, b] and only b cached, AdLoader.with(a,
        // b) is shown and the listener gets true.
        if (unitIds.isNotEmpty()) {
            for (unitId in unitIds) {
                if (AdLoader.hasCache(unitId)) {
                    AdLoader.with(*unitIds.toTypedArray()).show(frameConfig, container, globalListener, internalListener)
                    progressListener?.onComplete(true)
                    return
                }
            }
        }
        if (family) {
            AdLoader.with(FamilyAdRequest()).show(frameConfig, container, globalListener, internalListener)
        }
        // Reports false even when the family ad was shown just above.
        progressListener?.onComplete(false)
    }

}

/**
 * 从远端配置读取配置
 */
inline operator fun <reified V> JSONObject.getValue(thisRef: Any?, property: KProperty<*>): V {

    // The key is the property name, so val unitId by json reads "unitId".
    val key = property.name
    // Only Boolean, Int, Long and Double get typed defaults. Any other V goes through opt and a
    // safe cast, so a String key holding 5 comes back as an Integer, the cast fails, and the call
    // throws.
    val value = when {
        V::class == Boolean::class -> optBoolean(key)
        V::class == Int::class -> optInt(key)
        V::class == Long::class -> optLong(key)
        V::class == Double::class -> optDouble(key)
        else -> {
            val it = opt(key)
            it as? V
        }
    } as? V

    // A missing Boolean, Int, Long or Double key does not throw, because the opt calls fall back
    // to false, 0 or NaN. Any other type throws when the key is missing or holds another type.
    return value ?: throw IllegalArgumentException("Remote config key: [$key] not found.")
}

/**
 * 将远端配置的广告实体转换为广告请求
 */
fun AdEntity.toRequest(
    options: RequestOptions = RequestOptions.DEFAULT,
    format: MaxAdFormat = MaxAdFormat.MREC
): BaseAdRequest<*>? {
    // Interstitials ignore options and format. Any other type or source gives null, and priority
    // is applied only to a non-null request; a missing priority key reads as 0.
    return when {
        // 谷歌
        source == "am" -> {
            when {
                type == "banner" -> AdmobBannerRequest(unitId, options)
                type == "interstitial" -> AdmobInterstitialRequest(unitId)
                else -> null
            }
        }
        // AppLovin
        source == "al" -> {
            when {
                // True only for MREC; configToRequests defaults adFormat to BANNER, so AppLovin
                // banners built through it get false unless the caller passes MREC.
                type == "banner" -> AppLovinBannerRequest(unitId, format == MaxAdFormat.MREC)
                type == "interstitial" -> AppLovinInterstitialRequest(unitId)
                else -> null
            }
        }
        else -> null
    }?.priority(priority)
}
