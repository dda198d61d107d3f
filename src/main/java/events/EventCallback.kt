package events

import com.selletra.video.sticker.WatermarkActivity

/**
 * Posted callbacks, by kind. Kind 7 (watermark text input): the cursor of the text input is put
 * after the text, so typing continues at the end. Other kinds belong to other screens and do
 * nothing here.
 */
class EventCallback(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(target: Any?) {
        when (kind) {
            7 -> {
                val editText = (target as WatermarkActivity).getEditText()
                editText.setSelection(editText.text?.length ?: 0)
            }
            else -> Unit
        }
    }
}
