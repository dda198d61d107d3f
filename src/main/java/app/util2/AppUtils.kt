package app.util2

import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.permissions.DelayedShowController
import app.permissions.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.math.max
import kotlin.math.min

/** Small app helpers: toasts, background work, loading tasks and a bitmap blur. */
object AppUtils {

    @JvmStatic
    fun toast(duration: Int, message: String) = ViewUtils.showToast(duration, message)

    @JvmStatic
    fun toastError() = ViewUtils.showFailureToast()

    @JvmStatic
    fun failureToast() = ViewUtils.showFailureToast()

    @JvmStatic
    fun isFileUri(uri: Uri): Boolean = ViewUtils.isFileUri(uri)

    /** Runs [block] on the IO dispatcher. */
    @JvmStatic
    suspend fun <T> withBackground(block: suspend CoroutineScope.() -> T): T = ViewUtils.withIoContext(block)

    /** Runs [block] with the delayed loading indicator (default cancelable and threshold). */
    @JvmStatic
    fun launchTask(
        activity: AppCompatActivity,
        block: suspend CoroutineScope.(DelayedShowController) -> Unit,
        mask: Int
    ) = ViewUtils.launchLoadingDefaults(activity, block)

    /** launchTask for a block written as a Java suspend lambda (a Function3 class). */
    @JvmName("launchTaskFunction")
    @Suppress("UNCHECKED_CAST")
    fun launchTask(activity: AppCompatActivity, block: Function3<*, *, *, *>, mask: Int) =
        ViewUtils.launchLoadingDefaults(activity, block as suspend CoroutineScope.(DelayedShowController) -> Unit)

    /**
     * A blurred copy of the bitmap: a box blur of [radius] pixels run horizontally and then
     * vertically, twice. A radius below 1 returns an unchanged copy.
     */
    @JvmStatic
    fun blurBitmap(bitmap: Bitmap, radius: Int): Bitmap {
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        if (radius < 1) return result
        val w = result.width
        val h = result.height
        val pixels = IntArray(w * h)
        result.getPixels(pixels, 0, w, 0, 0, w, h)
        val buffer = IntArray(w * h)
        repeat(2) {
            boxBlur(pixels, buffer, w, h, radius, horizontal = true)
            boxBlur(buffer, pixels, w, h, radius, horizontal = false)
        }
        result.setPixels(pixels, 0, w, 0, 0, w, h)
        return result
    }

    private fun boxBlur(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val length = if (horizontal) w else h
        for (line in 0 until lines) {
            var a = 0; var red = 0; var green = 0; var blue = 0
            fun index(i: Int) = if (horizontal) line * w + i else i * w + line
            // The window is clamped at the edges, so edge pixels repeat.
            for (i in -r..r) {
                val p = src[index(min(max(i, 0), length - 1))]
                a += p ushr 24; red += (p shr 16) and 0xFF; green += (p shr 8) and 0xFF; blue += p and 0xFF
            }
            val size = 2 * r + 1
            for (i in 0 until length) {
                dst[index(i)] = ((a / size) shl 24) or ((red / size) shl 16) or ((green / size) shl 8) or (blue / size)
                val out = src[index(min(max(i - r, 0), length - 1))]
                val inn = src[index(min(max(i + r + 1, 0), length - 1))]
                a += (inn ushr 24) - (out ushr 24)
                red += ((inn shr 16) and 0xFF) - ((out shr 16) and 0xFF)
                green += ((inn shr 8) and 0xFF) - ((out shr 8) and 0xFF)
                blue += (inn and 0xFF) - (out and 0xFF)
            }
        }
    }
}
