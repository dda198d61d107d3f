package com.library.ad.remoteconfig

import yc.PlatformLoadType as RequestOptions
import com.applovin.mediation.MaxAdFormat
import com.library.ad.admob.AdmobBannerRequest
import com.library.ad.admob.AdmobInterstitialRequest
import com.library.ad.applovin.AppLovinBannerRequest
import com.library.ad.applovin.AppLovinInterstitialRequest
import com.library.ad.core.BaseAdRequest
import kotlin.reflect.KProperty
import org.json.JSONObject

/**
 * 从远端配置读取配置
 */
inline operator fun <reified V> JSONObject.getValue(thisRef: Any?, property: KProperty<*>): V {

    val key = property.name
    val value = when {
        V::class == Boolean::class -> optBoolean(key)
        V::class == Int::class -> optInt(key)
        V::class == Long::class -> optLong(key)
        V::class == Double::class -> optDouble(key)
        else -> {
            val it = null
            it as? V
        }
    } as? V

    // A missing Boolean, Int, Long or Double key does not throw, because the opt calls fall back
    // to false, 0 or NaN. Any other type always throws.
    return value ?: throw IllegalArgumentException("Remote config key: [$key] not found.")
}

/**
 * 将远端配置的广告实体转换为广告请求
 */
fun AdEntity.toRequest(
    options: RequestOptions = RequestOptions.DEFAULT,
    format: MaxAdFormat = MaxAdFormat.MREC
): BaseAdRequest<*>? {
    // Only the "am" and "al" sources with a "banner" or "interstitial" type give a request.
    // Everything else yields null, which also skips the priority call.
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
                // The AppLovin banner flag is true only for the MREC format, which is the default,
                // so other formats must be passed in explicitly.
                type == "banner" -> AppLovinBannerRequest(unitId, format == MaxAdFormat.MREC)
                type == "interstitial" -> AppLovinInterstitialRequest(unitId)
                else -> null
            }
        }
        else -> null
    }?.priority(priority)
}
