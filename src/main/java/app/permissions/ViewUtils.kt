/*
 * Top-level helpers for Android UI code. They cover drawable building, bounds and tint, dp and sp
 * conversion, debug-only logging and toasts, view sizing, and swapping a window callback. They
 * also launch coroutines behind a delayed loading dialog, open store listings, and query package,
 * network and display state. Most helpers read the shared context rather than taking one. Drawable
 * bounds go through ensureBounds, which calls setBoundsScaled. toggleWindowCallback keeps the
 * replaced callback in a decor view tag until it is disabled.
 */
@file:JvmName("ViewUtilsKt")

package app.permissions

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.transition.TransitionManager
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.net.toUri
import androidx.core.view.updatePadding
import core.context
import core.isDebug
import app.compat.ResourceUtils.Companion.formatString
import androidx.appcompat.app.AppCompatActivity
import com.selletra.video.editor.R
import com.google.android.gms.internal.play_billing.n1_2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.math.roundToInt

/**
 * The radius is given in dp and converted with the shared context's display metrics, e.g. 4 at
 * density 2 becomes 8 px.
 */
fun createRoundedDrawable(color: Int, radius: Float): GradientDrawable = GradientDrawable().apply {
    setColor(color)
    cornerRadius = radius.dpToPx()
}

fun createRoundedDrawableFromColors(color: ColorStateList, radius: Float): GradientDrawable =
    GradientDrawable().apply {
        setColor(color)
        cornerRadius = radius.dpToPx()
    }

/**
 * 如果协程还活着，以contVal恢复它
 */
fun resumeContinuation(cont: CancellableContinuation<Any?>, contVal: Any?) {
    // The isActive check skips continuations that are already completed or cancelled. Any
    // exception thrown by resume is caught and not rethrown.
    if (cont.isActive) {
        try {
            cont.resume(contVal)
        } catch (e: Exception) {
            isDebug()
        }
    }
}

/**
 * 根据倍率来设置尺寸
 * @param scale 倍率
 */
fun scaleBounds(d: Drawable, scale: Float) {
    // Bounds start at the origin and the scaled size is truncated. For example, an intrinsic width
    // of 25 at scale 1.5 gives 37, where setBoundsScaled would round to 38.
    d.setBounds(0, 0, (d.intrinsicWidth * scale).toInt(), (d.intrinsicHeight * scale).toInt())
}

fun setCompoundDrawablesSafe(
    tv: TextView,
    start: Drawable? = null,
    top: Drawable? = null,
    end: Drawable? = null
) {
    // A compound drawable is drawn only if its bounds are set, so any non-null drawable with empty
    // bounds gets its intrinsic size. The bottom slot is always cleared.
    start?.ensureBounds()
    top?.ensureBounds()
    end?.ensureBounds()
    tv.setCompoundDrawablesRelative(start, top, end, null)
}

fun toggleWindowCallback(enable: Boolean, activity: Activity) {
    val decorView = activity.window?.decorView
    // While the delegate is installed, the decor view tag holds the original callback, so a
    // non-null tag means the delegate is enabled.
    val storedCallback = decorView?.getTag(R.id.tag_window_callback) as? Window.Callback
    if (enable) {
        // 启用
        if (storedCallback == null) {
            activity.window?.callback?.let {
                activity.window?.callback = WindowCallbackDelegate(it)
                decorView?.setTag(R.id.tag_window_callback, it)
            }
        }
    } else {
        // 关闭
        if (storedCallback != null) {
            // This restores the original callback and clears the tag, so a later enable wraps it
            // again; with no window, nothing changes.
            activity.window?.callback = storedCallback
            decorView?.setTag(R.id.tag_window_callback, null)
        }
    }
}

fun setDrawableTint(color: Int, tintDrawable: Drawable) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        tintDrawable.setTint(color)
    } else {
        DrawableCompat.setTint(tintDrawable, color)
    }
}

/**
 * 通用失败提示
 */
fun showFailureToast() = showToast(Toast.LENGTH_SHORT, formatString(R.string.operation_failure))

fun showToast(@Suppress("SameParameterValue") duration: Int, message: String) {
    // Toast.makeText needs a Looper on the calling thread, so a call from a thread without one is
    // logged and dropped.
    if (Looper.myLooper() == null) {
        logError("Error", "调用toast($message)的线程没有Looper，已忽略该Toast")
        return
    }
    Toast.makeText(context, message, duration).show()
}

/**
 * 没有bounds时按原始尺寸设置
 */
fun Drawable.ensureBounds() {
    // Bounds with zero width or height are replaced by the intrinsic size at scale 1.
    if (bounds.isEmpty) setBoundsScaled(1f)
}

fun createCircleIconDrawable(icon: Drawable, bgColor: ColorStateList): LayerDrawable {
    // The background is a 48 dp circle with a 1 dp white stroke, and the icon layer keeps its
    // intrinsic size, centered on it.
    val size = 48.dpToPxRounded()
    val borderPx = 1f.dpToPx()

    val bgDrawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(bgColor)
        setStroke(borderPx.roundToInt(), Color.WHITE)
        cornerRadius = size / 2f
    }

    return LayerDrawable(arrayOf(bgDrawable, icon)).apply {
        setLayerSize(1, icon.intrinsicWidth, icon.intrinsicHeight)
        setLayerGravity(1, Gravity.CENTER)
        setLayerSize(0, size, size)
    }
}

fun setupWindowInsets(v: View) {
    // Padding is recorded lazily on the first inset dispatch, so each later dispatch adds the
    // insets to that same base instead of to padding already enlarged.
    val initialPadding by lazy { recordInitialPadding(v) }
    // Below API 29 no listener is installed and padding stays untouched.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
        v.doOnApplyWindowInsets { insetView, windowInsets, _ ->
            insetView.updatePadding(
                left = initialPadding.left + windowInsets.tappableElementInsets.left,
                top = initialPadding.top + windowInsets.tappableElementInsets.top,
                right = initialPadding.right + windowInsets.tappableElementInsets.right,
                bottom = initialPadding.bottom + windowInsets.tappableElementInsets.bottom
            )
        }
    }
}

/**
 * 根据图片bounds与要设置的倍率来设置尺寸
 * @param scale 倍率
 * @param offset 为true时，将会把bounds设置为要求尺寸的1/2
 */
fun Drawable.setBoundsScaled(scale: Float, offset: Boolean = false) {
    val targetWidth = (intrinsicWidth * scale).roundToInt()
    val targetHeight = (intrinsicHeight * scale).roundToInt()
    // With offset the bounds are centered on the origin, e.g. 30×20 gives (-15, -10, 15, 10).
    // Integer division drops odd pixels, so a width of 31 spans -15..15.
    if (offset) setBounds(-targetWidth / 2, -targetHeight / 2, targetWidth / 2, targetHeight / 2)
    else setBounds(0, 0, targetWidth, targetHeight)
}

fun createDefaultRoundedDrawable(color: Int): GradientDrawable =
    createRoundedDrawable(color, 4f)

/**
 *
 * @param cancelable 对话框是否可以被手动取消
 * @param threshold 如果 block 里的逻辑在此时间时长内没有得到响应，则显示loading弹窗
 * @param loadingTip 对话框文本
 * @param block 带有判断取消的回调的参数
 */
fun launchDelayedLoading(
    activity: AppCompatActivity,
    cancelable: Boolean,
    threshold: Long,
    loadingTip: String,
    block: suspend CoroutineScope.(DelayedShowController) -> Unit
) {
    // The controller wraps a progress dialog and the threshold and is handed to the block, which
    // can use it while it runs.
    val loadingShower =
        DelayedShowController(CancelableProgressDialog(activity, loadingTip, cancelable), threshold)
    n1_2.z(activity) {
        // The block runs in a child job, and every throwable it raises is logged and not rethrown,
        // so join below returns normally.
        val job = launch {
            try {
                block(loadingShower)
            } catch (t: Throwable) {
                logError("launchDelayedLoading launch", t)
            }
        }
        // show is called right after launching. The finally block passes the job to onCancel
        // whether join returns or the surrounding coroutine is cancelled.
        loadingShower.show()
        try {
            job.join()
        } finally {
            loadingShower.onCancel(job)
        }
    }
}

/**
 * Uses a non-cancelable dialog, a 400 ms threshold and the loading string.
 */
fun launchLoadingDefaults(
    activity: AppCompatActivity,
    block: suspend CoroutineScope.(DelayedShowController) -> Unit,
    cancelable: Boolean = false,
    threshold: Long = 400
) = launchDelayedLoading(activity, cancelable, threshold, activity.getString(R.string.loading), block)

/**
 * A shared scratch Rect that each drawCenteredText call overwrites, so its content holds only
 * until the next call.
 */
@JvmField
val textBounds = Rect() // 重用的边界对象

/**
 * 在矩形区域 (0, offsetY) 到 (drawWidth, drawHeight) 的中心绘制文本。
 * @param t 要绘制的文本
 * @param offsetY 矩形的上下偏移量
 * @param drawWidth 绘制水平范围的长度
 * @param drawHeight 绘制垂直范围的长度
 */
fun drawCenteredText(
    canvas: Canvas, t: String,
    offsetY: Float,
    drawWidth: Float, drawHeight: Float,
    paint: Paint
) {
    // The caller's alignment is saved and restored, so the paint leaves this call unchanged.
    val originalAlign = paint.textAlign
    paint.textAlign = Paint.Align.CENTER

    // 重用边界对象
    paint.getTextBounds(t, 0, t.length, textBounds)

    val startX = 0f
    val endX = drawWidth
    val x = (startX + endX) / 2f
    val startY = offsetY
    val endY = drawHeight
    // Text bounds are relative to the baseline, with a negative top. For example, top -30 and
    // bottom 6 give a height of 36, so 18 - 6 adds 12. For the range 0..100 that puts the baseline
    // at 62 and the glyphs at 32..68, centered on 50.
    val baseLine = (startY + endY) / 2f + (textBounds.height() / 2 - textBounds.bottom)
    canvas.drawText(t, x, baseLine, paint)

    paint.textAlign = originalAlign
}

/**
 * 计算宽高最大不留黑边符合的尺寸，然后修改宽高
 */
fun View.fitSize(
    aspectRatio: Float,
    maxWidth: Int,
    maxHeight: Int,
    animation: Boolean
): Pair<Int, Int>? {
    val parent = parent
    if (parent !is ViewGroup) {
        logDebug("ViewExtensions", "View.fitSize 控件没有父布局")
        return null
    }
    val params = layoutParams
    if (params == null) {
        logDebug("ViewExtensions", "View.fitSize 控件没有布局参数对象")
        return null
    }
    // These guards reject cases that would divide by zero in the ratio math below.
    if (aspectRatio <= 0 || maxWidth == 0 || maxHeight == 0) {
        logDebug("ViewExtensions", "View.fitSize aspectRatio<=0或者maxWidth/maxHeight为0")
        return null
    }
    var targetWidth = maxWidth
    var targetHeight = maxHeight
    // A box wider than the ratio loses width, otherwise height. For example, 1000×500 at ratio 1.5
    // gives 750×500, and 500×1000 gives 500×333.
    if (maxWidth * 1F / maxHeight > aspectRatio) {
        targetWidth = (aspectRatio * maxHeight).toInt()
    } else {
        targetHeight = (maxWidth / aspectRatio).toInt()
    }
    if (animation) {
        // The transition has to begin before the params change, so that the parent animates the
        // resize.
        TransitionManager.beginDelayedTransition(parent)
    }
    params.width = targetWidth
    params.height = targetHeight
    // Reassigning layoutParams requests a new layout with the changed size.
    layoutParams = params
    logDebug("SizeLog ViewExtensions", "View.fitSize targetW=$targetWidth targetH=$targetHeight")
    return Pair(targetWidth, targetHeight)
}

fun View.findActivity(): Activity? {
    var context = context
    // Walks the ContextWrapper chain through baseContext, returning null for contexts such as the
    // application that never reach an Activity.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

val versionCode: Int
    @SuppressLint("ObsoleteSdkInt")
    get() = context.packageManager.getPackageInfo(
        context.packageName,
        PackageManager.GET_CONFIGURATIONS
    ).run {
        // longVersionCode exists from API 28; toInt keeps only its low 32 bits.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            longVersionCode.toInt()
        } else {
            versionCode
        }
    }

fun Float.dpToPx(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)

fun Int.dpToPxRounded(): Int {
    // The value is pushed 0.5 away from zero before roundToInt, and zero stays 0.
    var px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics)
    if (px > 0f) {
        px += 0.5f
    } else if (px < 0f) {
        px -= 0.5f
    }
    return px.roundToInt()
}

fun findHostActivity(v: View): AppCompatActivity? = v.findActivity() as? AppCompatActivity

val screenWidth: Int
    get() = context.resources.displayMetrics.widthPixels

fun Float.spToPx(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, context.resources.displayMetrics)

val statusBarHeight: Int
    get() {
        val resources = context.resources
        // Reads the framework's status_bar_height dimension; returns 0 when the identifier is
        // missing.
        val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (identifier == 0) 0 else resources.getDimensionPixelSize(identifier)
    }

fun vibrate(pattern: LongArray) {
    // Returns silently without the VIBRATE permission. The repeat index -1 plays the pattern once
    // on both API paths.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) return
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator?.vibrate(VibrationEffect.createWaveform(pattern, -1))
    } else {
        vibrator?.vibrate(pattern, -1)
    }
}

fun logBundle(bundle: Bundle) {
    // Nested Bundles are recursed into instead of printed. Arrays and lists are expanded, and each
    // line carries its bundle's hashCode to tell nested entries apart.
    bundle.keySet().forEach { key ->
        val value = bundle.get(key)
        if (value is Bundle) {
            logBundle(value)
            return@forEach
        }
        val show = when (value) {
            is Array<*> -> value.contentToString()
            is List<*> -> value.toTypedArray().contentToString()
            else -> value
        }
        logDebug("BundleInfo", "Bundle:${bundle.hashCode()} $key=$show")
    }
}

fun openStoreListingWithCampaign(context: Context, pkg: String, uacSource: String, uacCampaign: String) {
    // The referrer is pre-encoded with %3D and %26, so it stays a single referrer query value.
    openStoreListing(
        context, pkg,
        "utm_source%3D${uacSource}%26utm_campaign%3D${uacCampaign}"
    )
}

/**
 * 跳转到应用商店之应用详情展示页，传入app包名，跳转该app在商店的详情页
 */
fun openStoreListing(context: Context, pkg: String, referrer: String? = null) {
    // Without the Play Store package, the web listing opens in a browser, and failures such as
    // having no browser are ignored.
    if (!isPackageInstalled("com.android.vending")) {
        var pageUrl = "https://play.google.com/store/apps/details?id=${pkg}"
        if (!TextUtils.isEmpty(referrer)) pageUrl += "&referrer=$referrer"
        try {
            // 没有Google Play时用网页版链接打开
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = pageUrl.toUri()
            context.startActivity(intent)
        } catch (anfe: Exception) {
            // 没有可打开链接的应用时忽略
        }
        return
    }
    try {
        var marketString = "market://details?id=${pkg}"
        if (!TextUtils.isEmpty(referrer)) {
            // For campaign targeting:
            marketString += "&referrer=$referrer"
        }
        val rateIntent = Intent(Intent.ACTION_VIEW, marketString.toUri())
        // find all applications able to handle our rateIntent
        val otherApps = context.packageManager.queryIntentActivities(rateIntent, 0)
        // Only an activity from the Play Store package is targeted; if none matches, nothing
        // starts.
        for (otherApp in otherApps) {
            // look for Google Play otherApplication
            if (otherApp.activityInfo.packageName == "com.android.vending") {
                val otherAppActivity = otherApp.activityInfo
                val componentName = ComponentName(
                    "com.android.vending",
                    otherAppActivity.name
                )
                // make sure it does NOT open in the stack of your activity
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // this make sure only the Google Play app is allowed to
                // intercept the intent
                rateIntent.setComponent(componentName)
                context.startActivity(rateIntent)
                break
            }
        }
    } catch (e: Exception) {
        isDebug()
    }
}

/**
 * 跳转本应用详情页
 */
fun openOwnStoreListing(context: Context) {
    openStoreListing(context, context.packageName, null)
}

suspend fun <T> withIoContext(block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.IO, block)

val Activity.isActivityAlive: Boolean get() = !(isFinishing || isDestroyed)

fun isPackageInstalled(pkg: String): Boolean {
    // getApplicationInfo throws for a missing package, which maps to false.
    val applicationInfo = try {
        context.packageManager.getApplicationInfo(pkg, 0)
    } catch (e: Exception) {
        isDebug()
        null
    }
    return applicationInfo != null
}

val Uri.isFileUri: Boolean
    get() = scheme == ContentResolver.SCHEME_FILE

val View.isRtl: Boolean
    get() = layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * Returns true when the service is missing, or when the query throws outside debug builds. It
 * returns false only when there is no active network or it is not connected, and debug builds
 * rethrow the exception.
 */
val isNetworkConnected: Boolean
    get() {
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.let {
            return try {
                it.activeNetworkInfo?.isConnected ?: false
            } catch (e: Exception) {
                if (isDebug()) throw e
                null
            } ?: true
        }
        return true
    }

/**
 * Logs only in debug builds, and the varargs print as an array string such as [a, 1].
 */
fun logDebug(tag: String, vararg msg: Any?) {
    if (!isDebug()) return
    Log.d(tag, msg.contentToString())
}

fun logError(tag: String, vararg msg: Any?) {
    if (!isDebug()) return
    Log.e(tag, msg.contentToString())
}
