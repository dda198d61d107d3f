// Stand-in for Glide's Compose integration size holder (glide-compose's AsyncGlideSize, not in the
// build), named app.media.util.ImageSizeCalculator in the shrunk app; its size-waiting coroutine
// is app.result.CoroutineBlock kind 15: once the draw size is known, the waiting Glide
// SizeReadyCallbacks are told. Not the app's app.image.ImageSizeCalculator.
package app.media.util

import android.util.Size

class ImageSizeCalculator(@JvmField val source: Any) {
    /** The resolved size, null until known. */
    @JvmField
    var size: Size? = null

    /** Glide SizeReadyCallbacks waiting for the size. */
    @JvmField
    val pendingListeners = ArrayList<Any>()
}
