package app.lambdas

import androidx.media3.common.Format
import androidx.media3.exoplayer.image.ImageDecoder

/**
 * A factory over a captured value, picked by [kind]. Kind 6 (CaseDispatcher kind 9, the sequence
 * player's renderers, capturing its PlayerResources): the image decoder factory; images are
 * decoded with media3's default decoder (the platform BitmapFactory).
 */
class CapturedSupplier(@JvmField val captured: Any?, @JvmField val kind: Int) : ImageDecoder.Factory {

    override fun supportsFormat(format: Format): Int = ImageDecoder.Factory.DEFAULT.supportsFormat(format)

    override fun createImageDecoder(): ImageDecoder = ImageDecoder.Factory.DEFAULT.createImageDecoder()
}
