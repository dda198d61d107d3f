// Stand-in for an image header parser reading the EXIF orientation tag (1 when absent or
// unreadable), backed by androidx ExifInterface.
package image

import androidx.exifinterface.media.ExifInterface
import java.io.InputStream

class ExifReader(input: InputStream) {
    private val orientation: Int = try {
        ExifInterface(input).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    } catch (e: Exception) {
        ExifInterface.ORIENTATION_NORMAL
    }

    fun readOrientation(): Int = orientation
}
