// Stand-in for the MediaItem classes of the ExoPlayer copy inside play-services-ads (MediaItem,
// its clipping, local, live and request configurations, MediaMetadata, Util.msToUs and the empty
// Guava ImmutableList used there). Plain value holders; nothing plays or loads.
package adsexo

import android.net.Uri
import com.google.android.gms.internal.ads.yt

object TimeUtils {
    /** Util.msToUs: TIME_UNSET and TIME_END_OF_SOURCE pass through. */
    @JvmStatic
    fun msToUs(timeMs: Long): Long =
        if (timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE) timeMs else timeMs * 1000
}

open class ClippingConfiguration(builder: yt) {
    @JvmField val startPositionUs: Long = builder.a
    @JvmField val endPositionUs: Long = builder.endPositionUs
    @JvmField val relativeToLiveWindow: Boolean = builder.relativeToLiveWindow
    @JvmField val relativeToDefaultPosition: Boolean = builder.relativeToDefaultPosition
    @JvmField val startsAtKeyFrame: Boolean = builder.startsAtKeyFrame

    fun buildUpon(): yt = yt(1).also {
        it.a = startPositionUs
        it.endPositionUs = endPositionUs
        it.relativeToLiveWindow = relativeToLiveWindow
        it.relativeToDefaultPosition = relativeToDefaultPosition
        it.startsAtKeyFrame = startsAtKeyFrame
    }
}

/** The deprecated ClippingProperties subclass that MediaItem stores. */
class ClippingProperties(builder: yt) : ClippingConfiguration(builder)

object BaseImmutableList {
    @JvmField
    val EMPTY_ITERATOR: Iterator<Any?> = emptyList<Any?>().iterator()
}

object ArrayBackedList {
    @JvmField
    val EMPTY: List<Any?> = emptyList()
}

class LiveConfigurationBuilder {
    @JvmField var targetOffsetMs: Long = -9223372036854775807L
    @JvmField var minOffsetMs: Long = -9223372036854775807L
    @JvmField var maxOffsetMs: Long = -9223372036854775807L
    @JvmField var minPlaybackSpeed: Float = -3.4028235E38f
    @JvmField var maxPlaybackSpeed: Float = -3.4028235E38f
}

class LiveConfiguration(builder: LiveConfigurationBuilder) {
    @JvmField val targetOffsetMs: Long = builder.targetOffsetMs
    @JvmField val minOffsetMs: Long = builder.minOffsetMs
    @JvmField val maxOffsetMs: Long = builder.maxOffsetMs
    @JvmField val minPlaybackSpeed: Float = builder.minPlaybackSpeed
    @JvmField val maxPlaybackSpeed: Float = builder.maxPlaybackSpeed
}

class RequestMetadata private constructor() {
    companion object {
        @JvmField
        val EMPTY = RequestMetadata()
    }
}

class MediaMetadata private constructor() {
    companion object {
        @JvmField
        val EMPTY = MediaMetadata()
    }
}

class LocalConfiguration(
    @JvmField val uri: Uri,
    @JvmField val mimeType: String?,
    @JvmField val drmConfiguration: Any?,
    @JvmField val streamKeys: List<*>,
    @JvmField val subtitleConfigurations: List<*>,
    @JvmField val tag: Any?,
    @JvmField val imageDurationMs: Long,
)

class MediaItem(
    @JvmField val mediaId: String,
    @JvmField val clippingConfiguration: ClippingProperties,
    @JvmField val localConfiguration: LocalConfiguration?,
    @JvmField val liveConfiguration: LiveConfiguration,
    @JvmField val mediaMetadata: MediaMetadata,
    @JvmField val requestMetadata: RequestMetadata,
)
