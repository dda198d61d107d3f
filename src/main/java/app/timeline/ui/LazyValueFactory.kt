/*
 * Builds one value on demand for a lazy initializer, chosen by the integer kind given at
 * construction: pixel sizes, an ad click-limit check, ad preload side effects, formatters, a badge
 * drawable, a root-locale context and containers. Nothing is cached here, so each call to invoke
 * builds a new object or repeats the side effect.
 */
package app.timeline.ui

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.os.LocaleList
import android.util.SparseArray
import android.view.Gravity
import app.ads.AdConfig2
import app.ads.AdDayClicksTracker
import app.ads.AdPreloadSpec2
import app.ads.BannerAdLoader
import app.compat.ResourceUtils
import app.permissions.ViewUtils
import com.selletra.video.editor.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.library.ad.remoteconfig.RemoteAd
import core.AppContext
import sequence.SequenceAdapter
import java.text.DecimalFormat
import java.util.Collections
import java.util.LinkedHashSet
import java.util.Locale

// Lazy initializers, picked by kind
class LazyValueFactory(val kind: Int) : () -> Any {

    /**
     * The result is typed Any, so callers cast it to the type their kind produces; a mismatched
     * kind fails with a ClassCastException at the cast site.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> return ViewUtils.dp(48)

            1 -> return ViewUtils.dp(2)

            2 -> return AdDayClicksTracker.isUnderDayClickLimit()

            3 -> return SequenceAdapter()

            // Layered badge: a 60dp dark rounded square with a 24dp accent-tinted music icon
            // pinned to its top-end corner; kind 14 builds the same drawable.
            4 -> {
                val background = ViewUtils.roundRectDrawable(Color.DKGRAY, 30.0f)
                val icon = ResourceUtils.getDrawable(R.drawable.ic_music_on_24)
                ViewUtils.tint(ResourceUtils.getColor(R.color.colorAccent), icon)
                val layers = LayerDrawable(arrayOf(background, icon))
                layers.setLayerSize(0, ViewUtils.dp(60), ViewUtils.dp(60))
                layers.setLayerSize(1, ViewUtils.dp(24), ViewUtils.dp(24))
                layers.setLayerGravity(1, Gravity.TOP or Gravity.END)
                return layers
            }

            // The # digits drop trailing zeros and keep at most one decimal, and s is a literal
            // suffix, so 2.0 formats as 2s and 1.5 as 1.5s.
            5 -> return DecimalFormat("#.#s")

            6 -> return ViewUtils.dp(240)

            7 -> return ViewUtils.dp(220)

            // Preloads the result interstitial config only after more than one launch; Unit is
            // returned because only the side effect matters.
            8 -> {
                if (AppContext.launchCount > 1) {
                    RemoteAd.preloadConfig(AdConfig2.resultInterstitialKey)
                }
                return Unit
            }

            9 -> {
                RemoteAd.preloadConfig(AdPreloadSpec2.outputInterstitialKey)
                return Unit
            }

            // Logs the main interstitial placement id, then preloads its config.
            10 -> {
                val placementId = BannerAdLoader.adMainInterstitialId
                ViewUtils.log("AdResult", "\u9884\u52a0\u8f7d\u5e7f\u544a\uff1a" + placementId)
                RemoteAd.preloadConfig(placementId)
                return Unit
            }

            11 -> return FirebaseAnalytics.getInstance(AppContext.get())

            // The configuration carries only Locale.ROOT, so resources resolved through this
            // context come from unqualified resource folders, whatever the device language.
            12 -> {
                val locale = Locale.ROOT
                val configuration = Configuration()
                configuration.setLocales(LocaleList(locale))
                return AppContext.get().createConfigurationContext(configuration)
            }

            // Matches one or more consecutive whitespace characters.
            13 -> return Regex("\\s+")

            14 -> {
                val background = ViewUtils.roundRectDrawable(Color.DKGRAY, 30.0f)
                val icon = ResourceUtils.getDrawable(R.drawable.ic_music_on_24)
                ViewUtils.tint(ResourceUtils.getColor(R.color.colorAccent), icon)
                val layers = LayerDrawable(arrayOf(background, icon))
                layers.setLayerSize(0, ViewUtils.dp(60), ViewUtils.dp(60))
                layers.setLayerSize(1, ViewUtils.dp(24), ViewUtils.dp(24))
                layers.setLayerGravity(1, Gravity.TOP or Gravity.END)
                return layers
            }

            // Kind 15 returns an empty SparseArray; any other kind, including negative ones, falls
            // through to a synchronized insertion-ordered set, whose single calls are locked but
            // whose iteration still needs the caller to synchronize on it.
            15 -> return SparseArray<Any>()

            else -> return Collections.synchronizedSet(LinkedHashSet<Any>())
        }
    }
}
