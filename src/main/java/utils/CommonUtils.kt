package utils

import android.net.Uri
import android.provider.MediaStore
import app.documents.MediaType

/** Helpers MathUtils calls: Guava's lenient message formatting and the MediaStore collection of a media type. */
object CommonUtils {
    @JvmStatic
    fun lenientFormat(template: String?, vararg args: Any?): String =
        com.google.common.base.Strings.lenientFormat(template, *args)

    /** The external MediaStore collection that files of [mediaType] are inserted into. */
    @JvmStatic
    fun mediaUri(mediaType: MediaType): Uri = when (mediaType) {
        MediaType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        MediaType.AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        MediaType.IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }
}
