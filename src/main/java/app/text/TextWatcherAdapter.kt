package app.text

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import app.merger.ui.TextOverlayEditor
import com.selletra.video.sticker.WatermarkActivity

/**
 * Text watchers by kind. Kind 1 (watermark text input): the text sticker being edited takes the
 * typed text and is laid out and redrawn. Kind 3 (merge text editor): each change of the typed
 * text is applied to the overlay being edited.
 */
class TextWatcherAdapter(private val owner: Any, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            1 -> {
                val activity = owner as WatermarkActivity
                val sticker = activity.currentSticker ?: return
                sticker.text = SpannableStringBuilder(s ?: "")
                sticker.layout()
                activity.getStickerView().invalidate()
            }
            else -> (owner as TextOverlayEditor).applyEdits()
        }
    }
}
