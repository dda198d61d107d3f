// Stand-in for media3's API 29 helper holding the reference performance point that an AVC decoder
// must cover (1280x720 at 60 fps).
package api29

import android.media.MediaCodecInfo

object PerformancePoints {
    private var point: MediaCodecInfo.VideoCapabilities.PerformancePoint? = null

    @JvmStatic
    fun init() {
    }

    @JvmStatic
    fun defaultPoint(): MediaCodecInfo.VideoCapabilities.PerformancePoint =
        point ?: MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60).also { point = it }
}
