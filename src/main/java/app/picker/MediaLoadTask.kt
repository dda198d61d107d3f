package app.picker

import com.selletra.video.merger.Sequence2Activity
import com.selletra.video.picker.MultiPickerActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the device media the multi picker offers: videos, plus images when the picker feeds the
 * merge screen (Sequence2Activity). Run in the background by PickerViewProvider's default index.
 */
class MediaLoadTask(val activity: MultiPickerActivity, val continuation: Any?, val kind: Int) :
    suspend (CoroutineScope) -> List<ClipInfo>? {

    override suspend fun invoke(scope: CoroutineScope): List<ClipInfo>? {
        val all = ArrayList<ClipInfo>()
        MediaLoader.loadMedia(1, all)
        if (activity.targetClass == Sequence2Activity::class.java.name) MediaLoader.loadMedia(2, all)
        return all
    }
}
