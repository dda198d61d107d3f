/*
 * Holds two unrelated coroutine bodies chosen by mode. Mode 0, built from the view model and the
 * timeline and player states, hands the current segments to the timeline helper and plays them as
 * a playlist from a restored position. Mode 1, built from a bitmap and a ColorPickerDialog,
 * returns a blurred copy of the bitmap, or the original after a failure toast. create copies the
 * captures into a fresh instance for each run, and invoke runs that instance's invokeSuspend at
 * once, as neither branch suspends.
 */
package app.videocut;

import android.graphics.Bitmap;

import app.clip.TimelineClip;
import core.AppContext;
import app.merger.ui.ColorPickerDialog;
import app.permissions.ViewUtils;
import app.timeline.ui.TimelineController;
import app.timeline.ui.TimeLineValue;
import app.util2.AppUtils;

import app.media.SegmentsKt;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;
import com.mimevan.video.timeline.widget.VideoTimelineConstraintLayout;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

public final class SyncPlayerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Mode 0 keeps the TrimViewModel here; mode 1 gets the CoroutineScope passed to create.
   */
  public Object receiver;
  public final int mode;
  public final Object firstCapture;
  public final Object secondCapture;

  public SyncPlayerCoroutine(TrimViewModel trimViewModel, MutableState timelineState, MutableState playerState, Continuation continuation) {
    super(2, continuation);
    this.mode = 0;
    this.receiver = trimViewModel;
    this.firstCapture = timelineState;
    this.secondCapture = playerState;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    switch (this.mode) {
      case 0:
        return new SyncPlayerCoroutine((TrimViewModel) this.receiver, (MutableState) this.firstCapture, (MutableState) this.secondCapture, continuation);
      default:
        // Only mode 1 stores the create argument as receiver, because mode 0 uses receiver for the
        // view model.
        SyncPlayerCoroutine syncPlayerCoroutine = new SyncPlayerCoroutine((Bitmap) this.firstCapture, (ColorPickerDialog) this.secondCapture, continuation);
        syncPlayerCoroutine.receiver = obj;
        return syncPlayerCoroutine;
    }
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (this.mode) {
      case 0:
        SyncPlayerCoroutine syncPlayerCoroutine = (SyncPlayerCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        // Mode 0 discards the result and returns Unit; mode 1 returns the bitmap that
        // invokeSuspend produces.
        syncPlayerCoroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
      default:
        return ((SyncPlayerCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    switch (this.mode) {
      case 0:
        TrimViewModel trimViewModel = (TrimViewModel) this.receiver;
        ResultKt.throwOnFailure(obj);
        TimeLineValue timeLineValue = null;
        MutableState timelineState = (MutableState) this.firstCapture;
        VideoTimelineConstraintLayout videoTimelineConstraintLayout = (VideoTimelineConstraintLayout) timelineState.getValue();
        long currentFrame = 0L;
        if (videoTimelineConstraintLayout != null) {
          timeLineValue = videoTimelineConstraintLayout.getTimeLineValue();
        }
        long offset = 0;
        if (timeLineValue != null) {
          offset = timeLineValue.position;

        }
        // A positive timeline position wins; only when it is 0 or missing is the pending seek
        // used, and it is cleared then so it applies to one sync. Example: position 0 and
        // pendingSeekMs 4200 start playback at 4200 and leave the field null.
        if (offset > 0) {
          currentFrame = offset;
        }
        else{
          Long seek = trimViewModel.pendingSeekMs;
          trimViewModel.pendingSeekMs = null;
          if (seek != null) {
            currentFrame = seek.longValue();
          }
        }
        VideoTimelineConstraintLayout videoTimelineConstraintLayout2 = (VideoTimelineConstraintLayout) timelineState.getValue();
        if (videoTimelineConstraintLayout2 != null) {
          TimelineController horizontalScrollHolder = videoTimelineConstraintLayout2.getHelper();
          if (horizontalScrollHolder != null) {
            // The timeline helper gets the same segment list that the player receives below, so
            // both work from one list.
            horizontalScrollHolder.bindVideoData(trimViewModel.getSegments());
          }
        }
        SimpleMediaPlayer simpleMediaPlayer = (SimpleMediaPlayer) ((MutableState) this.secondCapture).getValue();
        if (simpleMediaPlayer != null) {
          Iterable<TimelineClip> iterable = trimViewModel.getSegments();

          ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));

          for (TimelineClip item : iterable) {

            // Each clip plays its own range of its source, offset to endOffset.
            Object clip = SegmentsKt.createSegment(item.clip.getUri(), item.offset, item.endOffset);

            arrayList.add(clip);
          }

          // The start position comes from the choice above, and is 0 if neither the timeline nor
          // the pending seek gave one.
          simpleMediaPlayer.playList(arrayList, false, currentFrame);
        }
        return Unit.INSTANCE;
      default:
        CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
        ResultKt.throwOnFailure(obj);
        Bitmap bitmap = (Bitmap) this.firstCapture;
        ColorPickerDialog colorPickerDialog = (ColorPickerDialog) this.secondCapture;


        Bitmap blurredBitmap;

        try {
          // The radius grows with width and the dialog's selectedMode: a 1000-pixel-wide bitmap
          // with selectedMode 3 gives (int)(1000 * 0.02 * 3) = 60.
          int blurLevel = (int) (bitmap.getWidth() * 0.02f * colorPickerDialog.selectedMode);
          blurredBitmap = AppUtils.blurBitmap(bitmap, blurLevel);
        } catch (Exception e) {
          AppContext.isDebug();
          blurredBitmap = null;
        }

        // A blur that throws or returns null falls back to the unblurred input after a failure
        // toast, so the caller gets the input bitmap back.
        if (blurredBitmap == null) {
          ViewUtils.showFailureToast();

          return bitmap;
        } else {
          return blurredBitmap;
        }
    }
  }

  public SyncPlayerCoroutine(Bitmap bitmap, ColorPickerDialog colorPickerDialog, Continuation continuation) {
    super(2, continuation);
    this.mode = 1;
    this.firstCapture = bitmap;
    this.secondCapture = colorPickerDialog;
  }
}
