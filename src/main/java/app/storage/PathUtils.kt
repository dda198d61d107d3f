package app.storage

import app.documents.MediaPaths
import java.io.File

/** Output files of the merge export (Movies/BetterVideo/Merger). */
object PathUtils {
    /**
     * A path for a new "<name>.mp4" in the merger folder; when that name is taken, "_1", "_2", …
     * is added before the extension. The folder is created if needed.
     */
    @JvmStatic
    fun outputPath(name: String): String {
        val dir = MediaPaths.mergerDir
        dir.mkdirs()
        var file = File(dir, "$name.mp4")
        var index = 1
        while (file.exists()) {
            file = File(dir, "${name}_$index.mp4")
            index++
        }
        return file.absolutePath
    }
}
