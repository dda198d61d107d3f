/*
 * Handles the picker's buttons by action. Action 0 asks for media access with a PickedUriHandler,
 * through MediaUtils for Sequence2Activity and PermissionRequester otherwise; any other action
 * opens the target activity with the selection.
 */
package app.picker

import android.content.ComponentName
import android.content.Intent
import android.view.View
import app.permissions.PermissionRequester
import app.volume.MediaUtils
import com.selletra.video.merger.Sequence2Activity
import com.selletra.video.picker.MultiPickerActivity

class PickerActionListener(
    private val activity: MultiPickerActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                if (activity.targetClass == Sequence2Activity::class.java.name) MediaUtils.requestAccess(activity, PickedUriHandler(activity, 0))
                else PermissionRequester.requestPermissions(activity, arrayOf("video/mp4"), activity.pickRequest, PickedUriHandler(activity, 1))
            }

            else -> {
                val intent = Intent()
                intent.component = ComponentName(activity, activity.targetClass)
                // The selection goes as an array under key_selected, so the target reads the
                // picked clips from the extras.
                intent.putExtra("key_selected", activity.selectedItems.toTypedArray())
                activity.startActivity(intent)
                // Finishing after the start takes the picker off the back stack.
                activity.finish()
            }
        }
    }
}
