package app.clip

import android.net.Uri
import android.webkit.MimeTypeMap
import app.image.ImageSizeCalculator
import app.picker.ClipInfo
import app.picker.MediaItemCreator
import core.AppContext

/** Fills in the clip's file path from the media store before an ffmpeg command reads it. */
fun ClipInfo.prepareClip() = ImageSizeCalculator.resolveContentUriPath(this)

/**
 * The clip for a picked uri, by its MIME type: video 1, image 2, audio 3. Null for any other type,
 * or when the uri cannot be read.
 */
fun Uri.toClipInfo(): ClipInfo? {
    val mime = AppContext.getContentResolver().getType(this)
        ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(toString()))
        ?: return null
    val kind = when {
        mime.startsWith("video/") -> 1
        mime.startsWith("image/") -> 2
        mime.startsWith("audio/") -> 3
        else -> return null
    }
    return MediaItemCreator.fromUri(this, kind)
}
