/*
 * Acts as a four-argument callback that finishes a media result in one of two ways, chosen by
 * type. Type 0 treats the target as a result screen and renames its media off the main thread. It
 * closes the screen on success or shows a failure toast. Any other type treats the target as the
 * filter screen. That path tears down the preview player and GL resources, creates an output file,
 * starts the export service with an ExportTask, and logs an analytics tag built from the selected
 * filters.
 */
package app.result

import android.util.Size
import app.analytics.FilterEventNames
import app.analytics.FirebaseHelper
import core.AppContext
import app.documents.MediaPaths
import app.files.OutputFiles
import app.filter.ExportTask
import app.media.BaseMediaActivity
import app.permissions.ViewUtils
import com.selletra.video.convert.ConvertService
import com.selletra.video.filter.FilterActivity
import com.selletra.video.result.MediaResultActivity
import com.google.android.gms.internal.play_billing.n1_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterCompleteHandler(
    private val target: BaseMediaActivity, private val type: Int
) : (String, Size?, Int, Boolean) -> Unit {
    override fun invoke(newName: String, resultSize: Size?, maxDuration: Int, flag: Boolean) {
        // The target cast below must match type; a mismatched pair throws ClassCastException.
        when (type) {
            0 -> {
                val activity = target as MediaResultActivity
                n1_2.z(activity) {
                    val success = withContext(Dispatchers.IO) { renameAsMedia(activity, newName) }
                    if (success) activity.finishAfterDelay()
                    else ViewUtils.showFailureToast()
                }
            }

            else -> {
                val activity = target as FilterActivity
                // Stop playback and free the preview before the export starts.
                val player = activity.playerView
                player.onPause()
                val exoPlayer = player.player
                if (exoPlayer != null) {
                    // Exceptions from stopping or releasing the player are swallowed, so the
                    // export still starts.
                    try {
                        exoPlayer.stop()
                        player.player?.release()
                    } catch (ignored: Exception) {
                    }
                }

                val renderer = player.renderer
                val glFilter = renderer.glFilter
                if (glFilter != null) {
                    glFilter.release()
                }

                val previewTexture = renderer.previewTexture
                if (previewTexture != null) {
                    previewTexture.surfaceTexture.release()
                }

                val outputFile = OutputFiles.create(
                    "Filter_$newName", "mp4",
                    MediaPaths.filterDir,
                    "${MediaPaths.moviesDir}/Filter"
                )
                val outputPath = outputFile.absolutePath

                // The task takes the current clip, the new output path, the view's filters, and
                // the requested size and duration unchanged.
                val filters = activity.playerView.glFilter
                val task = ExportTask(
                    activity.currentClip(), outputPath, filters, resultSize, maxDuration
                )
                ConvertService.start(activity, task)

                val filterListView = activity.filterListView
                val activeNames = ArrayList<String>()
                // Only selected filters whose id maps to a name are collected, so count can be
                // lower than the number of selected positions.
                for (position in filterListView.selectedPositions) {
                    val name = FilterEventNames.nameOf(filterListView.dataAdapter.filterIds[position])
                    if (name != null) {
                        activeNames.add(name)
                    }
                }
                val count = activeNames.size
                // Only the first two names are used: [A, B, C] gives Filter_A_B, [A] gives
                // Filter_A, and no names give Filter_None.
                val analyticsTag = if (count != 0 && count != 1) {
                    "Filter_" + activeNames[0] + "_" + activeNames[1]
                } else if (count == 1) {
                    "Filter_" + activeNames[0]
                } else {
                    "Filter_" + "None"
                }
                AppContext.get()
                FirebaseHelper.logEvent(analyticsTag)
            }
        }
    }
}
