package media

import android.net.Uri
import android.provider.MediaStore

/** Content URIs of the shared media collections. */
object MediaUris {
    /** External images, as ACTION_PICK of an image expects. */
    @JvmField
    val imageUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
}
