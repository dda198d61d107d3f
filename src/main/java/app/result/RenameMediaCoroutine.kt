/*
 * Renames a result's media by updating its MediaStore display name. It reports the outcome through
 * a suspended Boolean and an analytics event.
 */
package app.result

import android.content.ContentValues
import android.provider.MediaStore
import app.analytics.FirebaseHelper
import core.AppContext
import app.image.ImageSizeCalculator
import app.permissions.ViewUtils
import com.selletra.video.result.MediaResultActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File

suspend fun renameAsMedia(activity: MediaResultActivity, newName: String): Boolean {
    val entity = activity.mediaEntity
    return suspendCancellableCoroutine { continuation ->
        val uri = ImageSizeCalculator.contentUri(entity)
        // Without a content URI the call resumes with false and logs no event.
        if (uri == null) {
            ViewUtils.resumeSafely(continuation, false)
        } else {
            val file = File(entity.filePath())
            // The extension is kept: /dir/clip.mp4 with newName x gives x.mp4 in /dir.
            val newFile = File(file.parentFile, "$newName.${file.extension}")
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, newFile.name)
            }
            val isSuccess = try {
                // Any non-negative row count, including zero, counts as success. Only the display
                // name column changes; the file on disk is not touched here.
                if (AppContext.get().contentResolver.update(uri, values, null, null) >= 0) {
                    ViewUtils.logDebug(
                        "MediaEntity",
                        "renameAsMedia成功，原文件：${entity.filePath()} 新文件:${newFile.absolutePath}"
                    )
                    newFile
                } else {
                    null
                }
            } catch (e: Exception) {
                ViewUtils.logDebug(
                    "MediaEntity",
                    "renameAsMedia失败，原文件：${entity.filePath()} 新文件:${newFile.absolutePath} error:${e}"
                )
                null
            } != null

            // The continuation is resumed before the event is logged.
            ViewUtils.resumeSafely(continuation, isSuccess)
            FirebaseHelper.logEvent("ResultRename_" + if (isSuccess) "Success" else "Failure")
        }
    }
}
