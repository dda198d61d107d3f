package app.pip

import android.graphics.Bitmap
import app.picker.ClipInfo

/**
 * One clip of the picture-in-picture screen with the frame shown for it while editing (null until
 * it is loaded).
 */
class PipClip(@JvmField val clip: ClipInfo) {
    @JvmField
    var bitmap: Bitmap? = null

    /** The clip the frame comes from. */
    val source: ClipInfo
        get() = clip
}
