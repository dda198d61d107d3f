/*
 * Decides whether to show a dialog promoting one of a list of family apps, and keeps the state for
 * that decision in preference-backed properties. show first runs canShow, which checks the
 * app-version reset, the show-count limit and the interval. It then runs pickFamilyAd, checks the
 * activity and opens SelfAdDialog. onAdShow records each display. parseConfig turns JSON into a
 * Config and falls back to defaults. Multi-field writes are wrapped in StateLock.begin and end.
 */
package com.library.ad.self

import android.app.Activity
import app.compat.getStringArray2
import app.permissions.PreferenceDelegate
import app.permissions.StateLock
import app.permissions.getVersionCode
import app.permissions.isAlive
import app.permissions.logDebug
import com.library.ad.R
import com.library.ad.family.FamilyAd
import com.library.ad.family.FamilyAdKt.isInstalled
import org.json.JSONArray
import org.json.JSONObject

/**
 * 自家广告展示逻辑
 *
 */
object SelfAd {

    private const val PREF_FILE_NAME = "self_ad"

    /** 上次有广告展示过的app版本 */
    private var adShownAppVersion by PreferenceDelegate(0, PREF_FILE_NAME)

    /** 上次展示的时间 */
    private var lastShownTime by PreferenceDelegate(0L)

    /** 广告展示过的次数 */
    private var shownTimes by PreferenceDelegate(0)

    /** 已经展示过的广告 */
    private var shownAppPackageSet by PreferenceDelegate(mutableSetOf<String>(), PREF_FILE_NAME)

    /**
     * 是否可以展示广告
     */
    private fun canShow(config: Config): Boolean {
        val versionCode = getVersionCode()
        // A stored version below the current one, such as 0 on first run, resets all counters and
        // the shown set, so each upgrade starts with a fresh quota.
        if (adShownAppVersion < versionCode) {
            logDebug("SelfAd", "版本升级，重置SelfAd数据")
            StateLock.begin()
            adShownAppVersion = versionCode
            lastShownTime = 0L
            shownTimes = 0
            shownAppPackageSet = mutableSetOf()
            StateLock.end()
        }

        if (shownTimes >= config.maxTimes) {
            logDebug("SelfAd", "已达最大展示次数，不展示")
            return false
        }

        // 广告展示间隔时间
        val intervalMs = System.currentTimeMillis() - lastShownTime
        // With intervalHours 24 the limit is 86,400,000 ms, so a show 10 hours ago (36,000,000 ms)
        // is rejected. After a reset, lastShownTime is 0, so the elapsed time is the whole current
        // epoch time.
        if (intervalMs < config.showInterval) {
            logDebug("SelfAd", "距上次展示时间太短，不展示")
            return false
        }

        return true
    }

    private fun onParseConfigFailed(json: String, e: Exception) {
        logDebug("SelfAd", "解析SelfAd配置失败：$json")
    }

    private fun pickFamilyAd(adFlags: Array<String>): FamilyAd? {
        if (adFlags.isEmpty()) {
            return null
        }

        // Flags that parseFlag turns into null stay in the list and are rejected by the null check
        // below.
        val list = ArrayList<FamilyAd?>(adFlags.size)
        for (f in adFlags) {
            list.add(FamilyAd.parseFlag(f))
        }

        // The first flag that passes wins, so earlier entries take priority and later ones are
        // reached only once earlier apps are installed or already shown.
        for (familyAd in list) {
            val isSatisfy = familyAd != null
                    && !isInstalled(familyAd)
                    && !shownAppPackageSet.contains(familyAd.packageName)
            logDebug("FamilyAd", "pickFamilyAd 是否符合条件:$isSatisfy ${familyAd?.flag}")
            if (isSatisfy) {
                return familyAd
            }
        }
        return null
    }

    @JvmName("onAdShow\$library_ad_release")
    internal fun onAdShow(packageName: String) {
        StateLock.begin()
        lastShownTime = System.currentTimeMillis()
        shownTimes++
        val list = shownAppPackageSet
        list.add(packageName)
        // Assigning the set back runs the delegate's setter, which the in-place add alone does
        // not.
        shownAppPackageSet = list
        StateLock.end()
    }

    /**
     * 自家广告配置项
     *
     * @param adFlags 申请的广告
     * @param maxTimes 最大展示次数
     * @param intervalHours 广告间隔时间（小时）
     */
    data class Config(
        val adFlags: Array<String> = getStringArray2(R.array.self_ad_flags),
        val maxTimes: Int = adFlags.size,
        val intervalHours: Int = 24
    ) {
        /**
         * For example, 24 hours gives 24 * 3600 = 86,400, and multiplying by 1000L widens the
         * result to Long: 86,400,000 ms.
         */
        val showInterval: Long
            get() = intervalHours * 3600 * 1000L

        /**
         * Array properties would otherwise be compared by reference, so equals and hashCode use
         * the array contents instead.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Config

            if (!adFlags.contentEquals(other.adFlags)) return false
            if (maxTimes != other.maxTimes) return false
            return intervalHours == other.intervalHours
        }

        override fun hashCode(): Int {
            var result = adFlags.contentHashCode()
            result = 31 * result + maxTimes
            result = 31 * result + intervalHours
            return result
        }
    }

    fun parseConfig(json: String): Config {
        val config = try {
            val adFlagList = mutableListOf<String>()
            val jsonObj = JSONObject(json)

            // If "adFlags" is missing, optJSONArray gives null and length() throws. A non-string
            // element fails the cast. Either exception is caught and the default Config is used.
            val adFlags = jsonObj.optJSONArray("adFlags")
            for (i in 0 until adFlags.length()) {
                adFlagList.add(adFlags[i] as String)
            }

            // The default counts only the JSON flags. Three flags give maxTimes 3, while the array
            // holds four after "gif33" is prepended.
            val maxTimes = jsonObj.optInt("maxTimes", adFlagList.size)
            val intervalHours = jsonObj.optInt("intervalHours", 24)

            // 把gif33放在首位
            adFlagList.add(0, "gif33")
            Config(adFlagList.toTypedArray(), maxTimes, intervalHours)
        } catch (e: Exception) {
            onParseConfigFailed(json, e)
            null
        }

        return config ?: Config()
    }

    /**
     * 展示广告
     *
     * @return true 展示了广告
     */
    fun show(
        activity: Activity?,
        listener: OnEventListener? = null,
        config: Config = Config(),
        callback: Function1<Any?, Unit>? = null
    ): Boolean {
        logDebug("SelfAd", "config:$config")

        // Quota and interval are checked before any flag parsing, and the activity is checked
        // last, just before the dialog is created.
        if (!canShow(config)) {
            logDebug("SelfAd", "当前版本的app已经展示过SelfAd，不推广")
            return false
        }

        val adFlag = pickFamilyAd(config.adFlags)
        if (adFlag == null) {
            logDebug("SelfAd", "SelfAd没有满足推广条件的app，不推广")
            return false
        }
        if (activity == null || !activity.isAlive()) {
            return false
        }

        logDebug("SelfAd", "SelfAd展示广告：$adFlag")
        // The listener and callback go only to the dialog. Nothing here calls onAdShow, so the
        // counters change only when onAdShow is called.
        SelfAdDialog(activity, listener, adFlag, callback).show()
        return true
    }


    interface OnEventListener {
        /** 广告展示 */
        fun onShow()

        /** 确定 */
        fun onConfirm()

        /** 取消 */
        fun onCancel()
    }
}
