@file:JvmName("BackgroundBlur")

package app.merger.ui

import android.graphics.Bitmap
import android.widget.ImageView
import app.videocut.SyncPlayerCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The background picker's blur step (R8 had moved it into androidx.lifecycle as i0_2 kind 14):
 * launched on the dialog's host when a blur mode is checked, it blurs [bitmap] off the main thread
 * at the dialog's selectedMode (SyncPlayerCoroutine mode 1, which falls back to the unblurred
 * bitmap) and shows the result as the merge editor's background image.
 */
@Suppress("UNCHECKED_CAST")
fun blurBlock(dialog: ColorPickerDialog, bitmap: Bitmap): suspend CoroutineScope.() -> Unit = {
    val blur = SyncPlayerCoroutine(bitmap, dialog, null) as suspend CoroutineScope.() -> Bitmap
    val blurred = withContext(Dispatchers.Default, blur)
    (dialog.colorSource.activity.bottomBar.value as ImageView).setImageBitmap(blurred)
}
