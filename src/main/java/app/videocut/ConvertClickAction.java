/*
 * Runs when a convert action fires: it copies the timeline's current previewScale into the clip's
 * volume, turns each trim segment into a time range, names the output after the current date and
 * time, and hands a CutVideoTask built from these to the launcher held in
 * ConvertService.serviceLock. The four captured values are fixed at construction, so each invoke
 * reads the timeline and the segments as they are at that moment.
 */
package app.videocut;

import android.app.Activity;
import android.util.Range;

import app.clip.TimelineClip;
import app.picker.ClipInfo;
import app.callback.ConvertLauncher;
import app.timeline.ui.TimelineController;

import com.selletra.video.convert.ConvertService;
import com.selletra.video.customtrim.AdvanceTrimActivity;
import com.mimevan.video.timeline.widget.VideoTimelineConstraintLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ConvertClickAction implements Function0 {

  public final ClipInfo clipInfo;
  public final TrimViewModel viewModel;
  public final Activity activity;
  public final MutableState timelineState;

  public ConvertClickAction(ClipInfo clipInfo, TrimViewModel trimViewModel, Activity activity, MutableState timelineState) {
    this.clipInfo = clipInfo;
    this.viewModel = trimViewModel;
    this.activity = activity;
    this.timelineState = timelineState;
  }

  @Override
  public final Object invoke() {
    ClipInfo clipInfo = this.clipInfo;
    TrimViewModel trimViewModel = this.viewModel;
    Activity activity = this.activity;
    MutableState timelineState = this.timelineState;

    VideoTimelineConstraintLayout videoTimelineConstraintLayout = (VideoTimelineConstraintLayout) timelineState.getValue();
    // Stays 100 when the timeline state holds no layout or the layout has no helper.
    int previewScale = 100;
    if (videoTimelineConstraintLayout != null) {
      TimelineController horizontalScrollHolder = videoTimelineConstraintLayout.getHelper();
      if (horizontalScrollHolder != null) {
        previewScale = horizontalScrollHolder.previewScale;
      }
    }
    clipInfo.volume = previewScale;


    Iterable segments = trimViewModel.getSegments();
    // Presized to the segment count when segments is a Collection, else to 10; the ranges keep the
    // order of the segments.
    ArrayList<Range<Long>> rangeList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(segments, 10));
    for (TimelineClip clip : (Iterable<TimelineClip>) segments) {
      // android.util.Range throws IllegalArgumentException if offset is greater than
      // endOffset.
      Range<Long> range = new Range<>(clip.offset, clip.endOffset);
      rangeList.add(range);
    }

    // The pattern yyyyMMdd_HHmmss names the output to the second, so two conversions started in
    // the same second get the same name.
    String newFileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());


    CutVideoTask cutVideoTask = new CutVideoTask(clipInfo, rangeList, newFileName);
    // Bắt đầu xử lý
    ConvertLauncher platformBridge = ConvertService.serviceLock;
    // The activity must be an AdvanceTrimActivity; any other type makes this cast throw
    // ClassCastException before the task starts.
    AdvanceTrimActivity advanceTrimActivity = (AdvanceTrimActivity) activity;
    platformBridge.start(advanceTrimActivity, cutVideoTask);

    return Unit.INSTANCE;
  }
}
