@file:JvmName("MediaItemExt")

package media

import android.net.Uri
import androidx.media3.common.MediaItem
import app.picker.ClipInfo
import app.volume.createMediaItem

/** The player item of this clip: its file cut to the clip's chosen range. */
fun ClipInfo.toMediaItem(): MediaItem {
    val (start, end) = range
    return createMediaItem(uri, start, end, null)
}

/** The player item of this file cut to startMs..endMs. */
fun Uri.toClippedMediaItem(startMs: Long, endMs: Long): MediaItem = createMediaItem(this, startMs, endMs, null)
