/*
 * Loads the picker's content, chosen by kind: kind 0 runs a MediaQueryTask on the IO context and
 * returns its result, with a first argument that depends on whether the target is
 * Sequence2Activity. Any other kind waits for the launcher's clips and fills the directory list,
 * returning Unit.
 */
package app.picker

import app.permissions.ViewUtils
import com.selletra.video.merger.Sequence2Activity
import com.selletra.video.picker.MultiPickerActivity
import loader.MediaQueryTask

class DirectoryLoader(
    private val kind: Int,
    private val activity: MultiPickerActivity,
) {

    suspend fun run(): Any? {
        if (kind == 0) {
            if (activity.targetClass == Sequence2Activity::class.java.name) {
                return ViewUtils.withIoContext(MediaQueryTask(0, 1, null))
            }
            return ViewUtils.withIoContext(MediaQueryTask(1, 1, null))
        }
        val all = activity.pickerLauncher.value.await()
        if (all != null) {
            // A linked map keeps directories in the order their first clip arrives. Each triple
            // holds the directory, its summed byte size passed through q, and its clips.
            val map = linkedMapOf<String, MutableList<ClipInfo>>()
            all.forEach {
                val key = it.directory
                map.getOrPut(key) { mutableListOf() }.add(it)
            }
            val list = map.map { (dir, list) ->
                val size = list.sumOf { it.size }
                Triple(dir, com.bumptech.glide.d_2.q(size), list)
            }
            activity.dirView.value.setupDirList(activity, list, activity::showDetails)
        }
        return Unit
    }
}
