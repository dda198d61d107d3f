package app.volume

import app.picker.ClipInfo

/**
 * Saves the frame of a clip at a position (ms) as a JPEG snapshot: ffmpeg first, the platform
 * retriever as the fallback (SnapshotCoroutine). Returns the saved image, or null when both fail.
 * Blocking: callers run it on the IO dispatcher.
 */
object OverlayEditor {
    @JvmStatic
    fun process(clip: ClipInfo, positionMs: Long): ClipInfo? =
        SnapshotCoroutine(clip, positionMs, null).invokeSuspend(Unit) as ClipInfo?
}
