package app.videocut;

import android.app.Activity;
import android.util.Range;

import app.clip.TimelineClip;
import app.picker.ClipInfo;
import app.platform.PlatformBridge;
import app.timeline.ui.HorizontalScrollHolder;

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

import l0.u0_2;

/**
 * Click handler for the convert action. It builds a cut task from the current segments and hands
 * it to the platform bridge.
 */
public final class ConvertClickAction implements Function0 {

  public final ClipInfo clipInfo;
  public final TrimViewModel viewModel;
  public final Activity activity;
  public final u0_2 timelineState;

  public ConvertClickAction(ClipInfo clipInfo, TrimViewModel trimViewModel, Activity activity, u0_2 timelineState) {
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
    u0_2 timelineState = this.timelineState;

    VideoTimelineConstraintLayout videoTimelineConstraintLayout = (VideoTimelineConstraintLayout) timelineState.getValue();
    // Falls back to 100 when the timeline layout or its scroll helper is not available yet.
    int previewScale = 100;
    if (videoTimelineConstraintLayout != null) {
      HorizontalScrollHolder horizontalScrollHolder = videoTimelineConstraintLayout.getHelper();
      if (horizontalScrollHolder != null) {
        previewScale = horizontalScrollHolder.previewScale;
      }
    }
    // Must run before the task is built, because the task is created from this same clipInfo.
    clipInfo.volume = previewScale;


    Iterable segments = trimViewModel.getSegments();
    // Makes one range per segment, in timeline order. With no segments the list is empty.
    ArrayList<Range<Long>> rangeList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(segments, 10));
    for (TimelineClip clip : (Iterable<TimelineClip>) segments) {
      // android.util.Range throws IllegalArgumentException if trimStartMs is greater than
      // trimEndMs.
      Range<Long> range = new Range<>(clip.trimStartMs, clip.trimEndMs);
      rangeList.add(range);
    }

    // The name is the local time to the second, so two clicks within the same second produce the
    // same name.
    String newFileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());


    CutVideoTask cutVideoTask = new CutVideoTask(clipInfo, rangeList, newFileName);
    // Bắt đầu xử lý
    PlatformBridge platformBridge = ConvertService.serviceLock;
    // Throws ClassCastException when the handler is attached to any other Activity.
    AdvanceTrimActivity advanceTrimActivity = (AdvanceTrimActivity) activity;
    platformBridge.startCut(advanceTrimActivity, cutVideoTask);

    return Unit.INSTANCE;
  }
}
