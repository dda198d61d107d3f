package app.files

import utils.MathUtils
import java.io.File

/** New output files of the export jobs. */
object OutputFiles {
    /**
     * A new, not yet existing file "name.extension" in the output directory (relativePath is its
     * MediaStore relative path); see MathUtils.createOutputFile.
     */
    @JvmStatic
    fun create(name: String, extension: String, directory: File, relativePath: String?): File =
        MathUtils.createOutputFile(name, extension, directory, relativePath) ?: File(directory, "$name.$extension")

    /** A new mp4 named after name in the Merger folder (the merge screen's outputs). */
    @JvmStatic
    fun create(name: String): File =
        create(name, "mp4", app.documents.MediaPaths.mergerDir, app.documents.MediaPaths.moviesDir + "/Merger")
}
