package app.mediastore

import android.net.Uri
import app.documents.MediaType
import app.image.ImageSizeCalculator
import app.picker.ClipInfo
import app.picker.MediaInfoSupplier

/** The clip's media-store uri (its own content uri, else looked up by path), or null. */
fun ClipInfo.queryMediaStoreUri(): Uri? = ImageSizeCalculator.contentUri(this)

/** The clip's kind of media (image, audio, else video), as a lazy value (see MediaInfoSupplier 7). */
val ClipInfo.mediaTypeLazy: Lazy<MediaType>
    get() = lazy { MediaInfoSupplier(7, this).invoke() as MediaType }
