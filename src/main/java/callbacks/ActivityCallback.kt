package callbacks

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import app.sticker.DrawableSticker
import com.selletra.video.sticker.WatermarkActivity

/**
 * Activity results, by kind. Kind 7 (watermark screen, ACTION_PICK of an image): the picked image
 * becomes an image sticker on the video; a cancelled pick or an unreadable image changes nothing.
 */
class ActivityCallback(private val owner: Any, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(resultCode: Any?, data: Any?) {
        when (kind) {
            else -> {
                val activity = owner as WatermarkActivity
                if (resultCode != Activity.RESULT_OK) return
                val uri = (data as? Intent)?.data ?: return
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
                // large photos are decoded at a reduced size (at most about 1024 px a side)
                var sample = 1
                while (options.outWidth / sample > 1024 || options.outHeight / sample > 1024) sample *= 2
                val bitmap = activity.contentResolver.openInputStream(uri)?.use {
                    BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
                } ?: return
                val sticker = DrawableSticker(BitmapDrawable(activity.resources, bitmap))
                activity.getStickerView().addNewSticker(sticker)
            }
        }
    }
}
