package app.media

import android.net.Uri
import androidx.media3.common.MediaItem

/**
 * A playlist item that plays [uri] from [startMs] to [endMs] (milliseconds of the source).
 */
fun createSegment(uri: Uri, startMs: Long, endMs: Long): MediaItem =
    MediaItem.Builder()
        .setUri(uri)
        .setClippingConfiguration(
            MediaItem.ClippingConfiguration.Builder()
                .setStartPositionMs(startMs)
                .setEndPositionMs(endMs)
                .build()
        )
        .build()
