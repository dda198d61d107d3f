/*
 * Turns a tap on a clip into a selection change on the picker.
 */
package app.picker

import android.view.View
import com.selletra.video.picker.MultiPickerActivity

class PickerItemClickListener(
    private val position: Int,
    private val activity: MultiPickerActivity,
    private val entity: ClipInfo,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // A negative position has no list row, so only the selection changes, with no refresh
        // callback.
        if (position < 0) return activity.updateSelection(true, entity, position, null)
        val adapter = activity.viewBinding.recyclerView.adapter
        val pickerAdapter = adapter as? MultiPickerAdapter
        pickerAdapter ?: return
        val host = pickerAdapter.activity
        // Only a clip from the directory in the toolbar subtitle has a row here. A laid-out row
        // goes through the adapter's click path; otherwise notifyDataSetChanged redraws the list.
        if (position >= 0 && entity.directory == host.toolbar.subtitle.toString()) {
            val holder = pickerAdapter.recyclerView.findViewHolderForLayoutPosition(position)
            val itemView = holder?.itemView
            itemView ?: return host.updateSelection(true, entity, position, pickerAdapter::notifyDataSetChanged)

            pickerAdapter.onItemClick(pickerAdapter, itemView, position)
        } else {
            host.updateSelection(true, entity, position, null)
        }
    }
}
