/*
 * Builds cross-promotion ads for sibling apps entirely from app resources: a flag such as x
 * becomes resource names like family_title_x, and each named string, drawable and optional color
 * is looked up and loaded. The flags in the family_ad_flags array are parsed in order on every
 * call to request, loadValidAds or hasAd. Ads whose flag lacks a required resource, or for which
 * isInstalled is true, are dropped. A separate map from this app's own package to its flag tags
 * the store links opened by performAction.
 */
package com.library.ad.family

import android.graphics.drawable.Drawable
import core.AppContext
import com.library.ad.R
import app.compat.ResourceUtils
import app.permissions.ViewUtils
import com.library.ad.family.FamilyAdKt.isInstalled

data class FamilyAd(
    val flag: String,
    val packageName: String,
    val title: String,
    val body: String,
    val action: String,
    val icon: Drawable,
    val cover: Drawable,
    val actionColor: Int? = null
) {

    companion object {

        private const val TAG = "FamilyAd"

        /**
         * Keyed by package name and valued by flag, both read from string resources; it is
         * evaluated once, when the companion is first used.
         */
        private val flagMapper = mapOf(
            ResourceUtils.formatString(R.string.family_package_video) to ResourceUtils.formatString(R.string.family_flag_video),
            ResourceUtils.formatString(R.string.family_package_qr) to ResourceUtils.formatString(R.string.family_flag_qr),
            ResourceUtils.formatString(R.string.family_package_split) to ResourceUtils.formatString(R.string.family_flag_split),
            ResourceUtils.formatString(R.string.family_package_merger) to ResourceUtils.formatString(R.string.family_flag_merger),
            ResourceUtils.formatString(R.string.family_package_gif) to ResourceUtils.formatString(R.string.family_flag_gif),
            ResourceUtils.formatString(R.string.family_package_mosaic) to ResourceUtils.formatString(R.string.family_flag_mosaic),
            ResourceUtils.formatString(R.string.family_package_file) to ResourceUtils.formatString(R.string.family_flag_file),
        )

        private fun name2String(name: String): String? {
            // A zero id means no string resource of that name exists, so it is logged and returned
            // as null and parseFlag rejects the flag.
            val resId = ResourceUtils.getResourceId(name, "string")
            if (resId == 0) {
                ViewUtils.logDebug(TAG, "不存在：$name")
                return null
            } else {
                return try {
                    ResourceUtils.formatString(resId)
                } catch (e: Exception) {
                    // When AppContext.isDebug() is true, a resource that exists but fails to load
                    // is rethrown so it surfaces at once; otherwise it counts as missing.
                    if (AppContext.isDebug()) throw e
                    null
                }
            }
        }

        private fun toPackageName(flag: String): String? {
            return name2String("family_package_$flag")
        }

        private fun toTitle(flag: String): String? {
            return name2String("family_title_$flag")
        }

        private fun toBody(flag: String): String? {
            return name2String("family_body_$flag")
        }

        private fun toAction(flag: String): String? {
            return name2String("family_action_$flag")
        }

        private fun name2Drawable(name: String): Drawable? {
            val resId = ResourceUtils.getResourceId(name, "drawable")
            if (resId == 0) {
                ViewUtils.logDebug(TAG, "不存在：$name")
                return null
            } else {
                return try {
                    ResourceUtils.getDrawable(resId)
                } catch (e: Exception) {
                    if (AppContext.isDebug()) throw e
                    null
                }
            }
        }

        /**
         * A missing id or any failure while loading gives null, so the action button keeps its own
         * background color.
         */
        private fun name2Color(name: String): Int? {
            val resId = ResourceUtils.getResourceId(name, "color")
            if (resId == 0) {
                return null
            } else {
                return try {
                    ResourceUtils.getColor(resId)
                } catch (e: Exception) {
                    AppContext.isDebug()
                    null
                }
            }
        }

        private fun toActionColor(flag: String): Int? {
            return name2Color("family_action_color_$flag")
        }

        private fun toIcon(flag: String): Drawable? {
            return name2Drawable("family_icon_$flag")
        }

        private fun toCover(flag: String): Drawable? {
            return name2Drawable("family_cover_$flag")
        }

        /**
         * Required resources are read in a fixed order, and the first missing one ends the parse
         * with null, so later ones aren't loaded; only the action color may be absent. For flag x
         * this needs family_package_x, family_title_x, family_body_x, family_action_x,
         * family_icon_x and family_cover_x.
         */
        fun parseFlag(flag: String): FamilyAd? {
            val packageName = toPackageName(flag) ?: return null
            val title = toTitle(flag) ?: return null
            val body = toBody(flag) ?: return null
            val action = toAction(flag) ?: return null
            val icon = toIcon(flag) ?: return null
            val cover = toCover(flag) ?: return null
            val actionColor = toActionColor(flag)
            return FamilyAd(
                flag,
                packageName,
                title,
                body,
                action,
                icon,
                cover,
                actionColor
            )
        }

        /**
         * Returns the flag mapped to this app's package, or the package name itself when
         * flagMapper has no entry for it.
         */
        fun currentFlag(): String {
            val myPackage = AppContext.get().packageName
            val flag = flagMapper[myPackage]
            return flag ?: myPackage
        }

        /**
         * Parses every configured flag afresh on each call and keeps nulls in place, so positions
         * follow the array; a failed parse logs the resources that flag needs.
         */
        private fun getAdDataList(): Collection<FamilyAd?> {
            return ResourceUtils.getStringArray2(R.array.family_ad_flags).map {
                parseFlag(it).also { ad ->
                    if (ad == null) {
                        ViewUtils.logError(
                            TAG,
                            "解析自有广告失败，请检查是否已配置标识为" +
                                    "$it" + "的资源，必须包括（R.string.family_package_" + it +
                                    ", R.string.family_title_" + it +
                                    ", R.string.family_body_" + it +
                                    ", R.string.family_action_" + it +
                                    ", R.drawable.family_icon_" + it +
                                    ", R.drawable.family_cover_" + it + "）"
                        )
                    } else {
                        ViewUtils.logDebug(TAG, "FamilyAd:$it")
                    }
                }
            }
        }

        fun loadValidAds(): List<FamilyAd> {
            // Keeps array order, drops unparsed and installed entries, then caps the result at
            // four. With six flags of which one fails to parse and one is installed, all four
            // remaining are returned.
            return getAdDataList().filter { it != null && !isInstalled(it) }
                .filterNotNull()
                .take(4)
        }

        /**
         * With isShuffle, returns the first valid ad of a random ordering; otherwise returns the
         * first valid one in array order. Null means no flag is both parsable and not installed.
         */
        fun request(isShuffle: Boolean = false): FamilyAd? {
            return if (isShuffle) {
                getAdDataList().shuffled().firstOrNull { it != null && !isInstalled(it) }
            } else {
                getAdDataList().firstOrNull { it != null && !isInstalled(it) }
            }
        }

        /**
         * Parses all flags just to test whether any valid ad exists.
         */
        fun hasAd(): Boolean {
            return request() != null
        }

        /**
         * The campaign names this app's flag, not the advertised one's: if currentFlag returns x,
         * the listing for packageName opens with campaign family_x.
         */
        fun performAction(packageName: String, source: String = "") {
            val flag = currentFlag()
            ViewUtils.openStoreListingWithCampaign(
                AppContext.get(),
                packageName,
                "family_$flag",
                source
            )
        }
    }
}
