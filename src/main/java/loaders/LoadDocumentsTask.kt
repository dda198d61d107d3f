package loaders

import android.net.Uri
import app.documents.DocumentListView
import app.permissions.DelayedShowController
import app.picker.ClipInfo
import app.picker.MediaItemCreator
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the document list of [listView]: the visible, non-empty files of each existing directory,
 * each directory sorted newest first on its own (as MyDocumentPage does), then hands the list to
 * DocumentListView.updateItems. Started when the view is built and again after a result screen
 * reports RESULT_OK (CallbackDispatcher kind 19).
 */
class LoadDocumentsTask(val listView: DocumentListView, val continuation: Any?) :
    suspend (CoroutineScope, DelayedShowController) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, controller: DelayedShowController) {
        val list = withContext(Dispatchers.IO) {
            val result = ArrayList<ClipInfo>()
            listView.files.filter { it.exists() && it.isDirectory }.forEach { dir ->
                dir.listFiles { _, name -> name != null && !name.startsWith(".") }
                    ?.filter { it.exists() && it.length() > 0 }
                    ?.sortedWith { o1, o2 -> compareValues(o2.lastModified(), o1.lastModified()) }
                    ?.forEach { file -> MediaItemCreator.fromUri(Uri.fromFile(file), kindOf(file))?.let { result.add(it) } }
            }
            result
        }
        DocumentListView.updateItems(listView, list)
    }

    /** ClipInfo kinds: 2 for still images, 3 for audio, 1 for video (and gif). */
    private fun kindOf(file: File): Int {
        val extension = file.extension.lowercase()
        return when {
            extension in IMAGE_EXTENSIONS -> 2
            extension in ClipInfo.AUDIO_EXTENSIONS -> 3
            else -> 1
        }
    }

    private companion object {
        val IMAGE_EXTENSIONS = arrayOf("jpg", "jpeg", "png", "webp", "bmp", "heic")
    }
}
