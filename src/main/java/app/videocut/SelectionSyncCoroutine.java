package app.videocut;

import app.timeline.ui.TimelineController;

import com.mimevan.video.timeline.widget.VideoTimelineConstraintLayout;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

/**
 * The trim screen's selection effect (R8 had moved it into androidx.lifecycle as t_2 kind 1):
 * keyed on the selected clip name and the timeline layout, it shows the selected clip's range on
 * the joined timeline (TrimViewModel.getSelectedRange; null when nothing is selected clears it).
 */
public final class SelectionSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final TrimViewModel trimViewModel;
  public final MutableState timelineState;

  public SelectionSyncCoroutine(TrimViewModel trimViewModel, MutableState timelineState, Continuation continuation) {
    super(2, continuation);
    this.trimViewModel = trimViewModel;
    this.timelineState = timelineState;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new SelectionSyncCoroutine(trimViewModel, timelineState, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((SelectionSyncCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultKt.throwOnFailure(obj);
    VideoTimelineConstraintLayout timeline = (VideoTimelineConstraintLayout) timelineState.getValue();
    if (timeline != null) {
      TimelineController helper = timeline.getHelper();
      if (helper != null) {
        Pair range = trimViewModel.getSelectedRange();
        helper.setSelectedRange(range);
      }
    }
    return Unit.INSTANCE;
  }
}
