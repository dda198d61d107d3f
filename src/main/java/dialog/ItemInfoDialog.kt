package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.picker.ClipInfo

/**
 * The details of one picked item (long press in the single picker): its name as title, then its
 * path and its size, dimensions and length.
 */
class ItemInfoDialog(context: Context, val clip: ClipInfo) : AlertDialog(context) {
    init {
        setTitle(clip.displayName)
        setMessage(clip.getFilePath() + "\n" + clip.infoText())
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok)) { dialog, _ -> dialog.dismiss() }
    }
}
