/*
 * Builds a split task from the selected segments, source clip and output settings inside
 * withIoContext, then passes it with the activity to ConvertService.start.
 */
package talreto

import android.util.Size

import com.selletra.video.convert.ConvertService
import com.selletra.video.customsplit.AdvanceSplitActivity

import app.permissions.withIoContext
import app.picker.ClipInfo

suspend fun AdvanceSplitActivity.convertSplitCoroutine(
  selectedSegs: ArrayList<Segment>,
  sourceClip: ClipInfo,
  keepOriginTrack: Boolean,
  gifSize: Size?,
  outputFormat: Int,
  outputFileName: String
) {
  val task = withIoContext {
    SplitCoroutine(
      this@convertSplitCoroutine,
      selectedSegs,
      sourceClip,
      keepOriginTrack,
      gifSize,
      outputFormat,
      outputFileName
    )
  }
  // This runs only after the suspending withIoContext call has returned the built task.
  ConvertService.start(this, task)
}
