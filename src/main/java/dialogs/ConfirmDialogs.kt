package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.selletra.video.editor.R

/** Confirmation dialogs shared by the editor screens. */
object ConfirmDialogs {
    /** Asks before leaving a screen with unsaved changes; [onConfirm] runs when the user leaves. */
    @JvmStatic
    fun confirmExit(activity: Activity, onConfirm: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.confirm_exit_unsaved)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
