package app.permissions

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

/**
 * Static entry points for the view helpers of ViewUtils.kt, under the names the callers use
 * (Java and Kotlin call them as ViewUtils.x). Each one forwards to the top-level helper.
 */
object ViewUtils {

    /** The shared Rect that drawCenteredText reuses (one object under several names). */
    @JvmField
    val textBounds: Rect = app.permissions.textBounds

    @JvmField
    val sharedRect: Rect = app.permissions.textBounds

    @JvmField
    val TEMP_RECT: Rect = app.permissions.textBounds

    @JvmField
    val tempRect: Rect = app.permissions.textBounds

    // ---- sizes ----

    @JvmStatic
    fun dpToPxRounded(dp: Int): Int = dp.dpToPxRounded()

    @JvmStatic
    fun dp(dp: Int): Int = dp.dpToPxRounded()

    @JvmStatic
    fun dpToPxInt(dp: Int): Int = dp.dpToPxRounded()

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp.dpToPx()

    /** [dp] in whole pixels, rounded. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = dp.dpToPxRounded()

    @JvmStatic
    fun dpFloat(dp: Float): Float = dp.dpToPx()

    @JvmStatic
    fun spToPx(sp: Float): Float = sp.spToPx()

    @JvmStatic
    fun screenWidth(): Int = app.permissions.screenWidth

    @JvmStatic
    fun getScreenWidth(): Int = app.permissions.screenWidth

    @JvmStatic
    fun getStatusBarHeight(): Int = app.permissions.statusBarHeight

    @JvmStatic
    fun versionCode(): Int = app.permissions.versionCode

    @JvmStatic
    fun getVersionCode(): Int = app.permissions.versionCode

    // ---- logging ----

    @JvmStatic
    fun logDebug(tag: String, vararg msg: Any?) = app.permissions.logDebug(tag, *msg)

    @JvmStatic
    fun logD(tag: String, vararg msg: Any?) = app.permissions.logDebug(tag, *msg)

    @JvmStatic
    fun log(tag: String, vararg msg: Any?) = app.permissions.logDebug(tag, *msg)

    @JvmStatic
    fun debugLog(tag: String, vararg msg: Any?) = app.permissions.logDebug(tag, *msg)

    @JvmStatic
    fun verboseLog(tag: String, vararg msg: Any?) = app.permissions.logDebug(tag, *msg)

    @JvmStatic
    fun logError(tag: String, vararg msg: Any?) = app.permissions.logError(tag, *msg)

    @JvmStatic
    fun logBundle(bundle: Bundle) = app.permissions.logBundle(bundle)

    // ---- toasts ----

    @JvmStatic
    fun showToast(duration: Int, message: String) = app.permissions.showToast(duration, message)

    @JvmStatic
    fun showFailureToast() {
        app.permissions.showFailureToast()
    }

    @JvmStatic
    fun showFailure() {
        app.permissions.showFailureToast()
    }

    // ---- drawables ----

    @JvmStatic
    fun createRoundedDrawable(color: Int, radius: Float): GradientDrawable =
        app.permissions.createRoundedDrawable(color, radius)

    @JvmStatic
    fun roundRectDrawable(color: Int, radius: Float): GradientDrawable =
        app.permissions.createRoundedDrawable(color, radius)

    @JvmStatic
    fun roundDrawable(color: Int, radius: Float): GradientDrawable =
        app.permissions.createRoundedDrawable(color, radius)

    @JvmStatic
    fun createRoundedDrawableFromColors(color: ColorStateList, radius: Float): GradientDrawable =
        app.permissions.createRoundedDrawableFromColors(color, radius)

    @JvmStatic
    fun createDefaultRoundedDrawable(color: Int): GradientDrawable =
        app.permissions.createDefaultRoundedDrawable(color)

    @JvmStatic
    fun setDrawableTint(color: Int, drawable: Drawable) = app.permissions.setDrawableTint(color, drawable)

    @JvmStatic
    fun tint(color: Int, drawable: Drawable) = app.permissions.setDrawableTint(color, drawable)

    @JvmStatic
    fun scaleBounds(d: Drawable, scale: Float) = app.permissions.scaleBounds(d, scale)

    @JvmStatic
    fun scale(d: Drawable, scale: Float) = app.permissions.scaleBounds(d, scale)

    /** Drawable.setBoundsScaled(scale, offset). */
    @JvmStatic
    fun applyAlpha(d: Drawable, scale: Float, offset: Boolean) = d.setBoundsScaled(scale, offset)

    @JvmStatic
    @JvmOverloads
    fun setCompoundDrawablesSafe(
        tv: TextView,
        start: Drawable? = null,
        top: Drawable? = null,
        end: Drawable? = null
    ) = app.permissions.setCompoundDrawablesSafe(tv, start, top, end)

    /** Form with the Kotlin default-argument mask of the compiled call; the drawables are used as given. */
    @JvmStatic
    fun setCompoundDrawablesSafe(tv: TextView, start: Drawable?, top: Drawable?, end: Drawable?, mask: Int) =
        app.permissions.setCompoundDrawablesSafe(tv, start, top, end)

    @JvmStatic
    fun setDrawables(tv: TextView, start: Drawable?, top: Drawable?, end: Drawable?, mask: Int) =
        app.permissions.setCompoundDrawablesSafe(tv, start, top, end)

    // ---- views and activities ----

    @JvmStatic
    fun isRtl(view: View): Boolean = view.isRtl

    @JvmStatic
    fun fitSize(view: View, aspectRatio: Float, maxWidth: Int, maxHeight: Int, animation: Boolean): Pair<Int, Int>? =
        view.fitSize(aspectRatio, maxWidth, maxHeight, animation)

    @JvmStatic
    fun resizeToRatio(view: View, aspectRatio: Float, maxWidth: Int, maxHeight: Int, animation: Boolean): Pair<Int, Int>? =
        view.fitSize(aspectRatio, maxWidth, maxHeight, animation)

    @JvmStatic
    fun findActivity(view: View): Activity? = view.findActivity()

    @JvmStatic
    fun findHostActivity(view: View): AppCompatActivity? = app.permissions.findHostActivity(view)

    @JvmStatic
    fun findHost(view: View): AppCompatActivity? = app.permissions.findHostActivity(view)

    @JvmStatic
    fun isActivityAlive(activity: Activity): Boolean = activity.isActivityAlive

    @JvmStatic
    fun isFileUri(uri: Uri): Boolean = uri.isFileUri

    @JvmStatic
    fun isPackageInstalled(pkg: String): Boolean = app.permissions.isPackageInstalled(pkg)

    @JvmStatic
    fun toggleWindowCallback(enable: Boolean, activity: Activity) =
        app.permissions.toggleWindowCallback(enable, activity)

    @JvmStatic
    fun setupWindowInsets(v: View) = app.permissions.setupWindowInsets(v)

    @JvmStatic
    fun openStoreListing(context: Context, pkg: String, referrer: String?) =
        app.permissions.openStoreListing(context, pkg, referrer)

    @JvmStatic
    fun openStoreListingWithCampaign(context: Context, pkg: String, uacSource: String, uacCampaign: String) =
        app.permissions.openStoreListingWithCampaign(context, pkg, uacSource, uacCampaign)

    // ---- coroutines ----

    @JvmStatic
    fun resumeContinuation(cont: CancellableContinuation<Any?>, value: Any?) =
        app.permissions.resumeContinuation(cont, value)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> resumeSafely(cont: CancellableContinuation<T>, value: T) =
        app.permissions.resumeContinuation(cont as CancellableContinuation<Any?>, value)

    @JvmStatic
    suspend fun <T> withIoContext(block: suspend CoroutineScope.() -> T): T = app.permissions.withIoContext(block)

    @JvmStatic
    fun launchDelayedLoading(
        activity: AppCompatActivity,
        cancelable: Boolean,
        threshold: Long,
        loadingTip: String,
        block: suspend CoroutineScope.(DelayedShowController) -> Unit
    ) = app.permissions.launchDelayedLoading(activity, cancelable, threshold, loadingTip, block)

    @JvmStatic
    fun launchWithLoading(
        activity: AppCompatActivity,
        cancelable: Boolean,
        threshold: Long,
        loadingTip: String,
        block: suspend CoroutineScope.(DelayedShowController) -> Unit
    ) = app.permissions.launchDelayedLoading(activity, cancelable, threshold, loadingTip, block)

    @JvmStatic
    fun runWithLoading(
        activity: AppCompatActivity,
        cancelable: Boolean,
        threshold: Long,
        loadingTip: String,
        block: suspend CoroutineScope.(DelayedShowController) -> Unit
    ) = app.permissions.launchDelayedLoading(activity, cancelable, threshold, loadingTip, block)

    /** launchLoadingDefaults with the default cancelable (false) and threshold (400 ms). */
    @JvmStatic
    fun launchLoadingDefaults(activity: AppCompatActivity, block: suspend CoroutineScope.(DelayedShowController) -> Unit) =
        app.permissions.launchLoadingDefaults(activity, block)

    /** Form with the Kotlin default-argument mask of the compiled call: the defaults apply. */
    @JvmStatic
    fun launchLoadingDefaults(
        activity: AppCompatActivity,
        block: suspend CoroutineScope.(DelayedShowController) -> Unit,
        mask: Int
    ) = app.permissions.launchLoadingDefaults(activity, block)

    /** launchLoadingDefaults for a block written as a Java suspend lambda (see launchLoading). */
    @JvmName("launchLoadingDefaultsTask")
    @Suppress("UNCHECKED_CAST")
    fun launchLoadingDefaults(activity: AppCompatActivity, block: Function3<*, *, *, *>, mask: Int) =
        app.permissions.launchLoadingDefaults(activity, block as suspend CoroutineScope.(DelayedShowController) -> Unit)

    @JvmStatic
    fun launchLoading(activity: AppCompatActivity, block: suspend CoroutineScope.(DelayedShowController) -> Unit) =
        app.permissions.launchLoadingDefaults(activity, block)

    /**
     * For a block written as a Java suspend lambda (a class implementing Function3 with the
     * continuation as its last argument), which Kotlin does not take as a suspend function type.
     */
    @JvmName("launchLoadingTask")
    @Suppress("UNCHECKED_CAST")
    fun launchLoading(activity: AppCompatActivity, block: Function3<*, *, *, *>) =
        app.permissions.launchLoadingDefaults(activity, block as suspend CoroutineScope.(DelayedShowController) -> Unit)

    @JvmStatic
    fun launchTask(
        activity: AppCompatActivity,
        block: suspend CoroutineScope.(DelayedShowController) -> Unit,
        mask: Int
    ) = app.permissions.launchLoadingDefaults(activity, block)

    @JvmStatic
    fun launch(
        activity: AppCompatActivity,
        block: suspend CoroutineScope.(DelayedShowController) -> Unit,
        mask: Int
    ) = app.permissions.launchLoadingDefaults(activity, block)
}
