package app.math

import app.permissions.screenWidth
import com.selletra.video.cutter.CutterView

/**
 * The track length that [part] of [whole] covers on the cutter timeline, in pixels: the timeline
 * spans the screen width less one handle at each end. Example: half of the clip on a 1080 px
 * screen with 60 px handles gives 480.
 */
fun fractionOf(part: Long, whole: Long): Float =
    part.toFloat() / whole * (screenWidth - CutterView.handleSize * 2)
