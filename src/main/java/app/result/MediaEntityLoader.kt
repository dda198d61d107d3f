/*
 * Provides suspend helpers that build media entities from a URI or from the files in a set of
 * directories. It also counts launches and records the stored version code on a first run or an
 * upgrade.
 */
package app.result

import android.net.Uri
import core.AppContext
import app.image.ImageSizeCalculator
import com.selletra.video.picker.MediaEntity
import app.permissions.ViewUtils
import app.scan.MediaFileFilter
import java.io.File

suspend fun loadMediaEntity(uri: Uri): MediaEntity {
    val entity = ImageSizeCalculator.fromUri(uri)
    entity.load()
    return entity
}

suspend fun recordAppLaunch() {
    AppContext.launchCount = AppContext.launchCount + 1
    val savedVersion = AppContext.savedVersionCode
    val currentVersion = ViewUtils.versionCode()
    // A saved code of zero or less marks a first run. With saved 5, a current code of 6 stores 6,
    // while a current code of 5 or 4 leaves it unchanged.
    if (savedVersion <= 0L) {
        ViewUtils.logDebug("BaseApp", "App First Run")
        AppContext.savedVersionCode = currentVersion
    } else if (currentVersion > savedVersion) {
        ViewUtils.logDebug("BaseApp", "App Update")
        AppContext.savedVersionCode = currentVersion
    }
}

// Collects the non-empty media files of every existing directory, sorted, as entities.
suspend fun loadMediaFiles(dirs: Array<File>): List<MediaEntity> {
    val result = ArrayList<MediaEntity>()
    val existingDirs = ArrayList<File>()
    for (dir in dirs) {
        if (dir.exists() && dir.isDirectory) {
            existingDirs.add(dir)
        }
    }
    val files = ArrayList<File>()
    for (dir in existingDirs) {
        val children = dir.listFiles(MediaFileFilter(4))
        // listFiles returns null for an unreadable directory, which is treated as empty.
        val nonEmpty = if (children != null) {
            val found = ArrayList<File>()
            for (file in children) {
                // Zero-length files are skipped.
                if (file.exists() && file.length() > 0L) {
                    found.add(file)
                }
            }
            found
        } else {
            emptyList()
        }
        files.addAll(nonEmpty)
    }
    // Entities are built only after the files of all directories are merged and sorted, so the
    // order spans directories.
    for (file in files.sortedWith(androidx.recyclerview.widget.t_2(10))) {
        result.add(ImageSizeCalculator.fromFile(file, false))
    }
    return result
}
