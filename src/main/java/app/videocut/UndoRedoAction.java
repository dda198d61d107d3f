/*
 * Performs undo in mode 0 and redo in any other mode on the TrimViewModel: the current clip list
 * is copied onto the opposite stack, then the newest snapshot from the source stack replaces the
 * segments state. An empty source stack makes the call do nothing, and each call returns Unit.
 */
package app.videocut;

import app.clip.TimelineClip;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class UndoRedoAction implements Function0 {
  public final int mode;
  public final TrimViewModel viewModel;

  public UndoRedoAction(TrimViewModel trimViewModel, int i) {
    this.mode = i;
    this.viewModel = trimViewModel;
  }

  @Override
  public final Object invoke() {
    switch (this.mode) {
      case 0:
        TrimViewModel trimViewModel = this.viewModel;
        if (!trimViewModel.undoStack.isEmpty()) {
          Iterable segments = trimViewModel.getSegments();
          ArrayList snapshot = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(segments, 10));
          for (TimelineClip clip : (Iterable<TimelineClip>) segments) {
            snapshot.add(TimelineClip.copy(clip, null, 0L, 0L, 31));
          }
          // Saving the current list before popping lets a later redo return to it.
          trimViewModel.redoStack.add(snapshot);
          List previous = (List) trimViewModel.undoStack.remove(trimViewModel.undoStack.size() - 1);
          trimViewModel.segments.setValue(previous);
        }
        return Unit.INSTANCE;
      default:
        TrimViewModel trimViewModel2 = this.viewModel;
        if (!trimViewModel2.redoStack.isEmpty()) {
          Iterable segments2 = trimViewModel2.getSegments();
          ArrayList snapshot2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(segments2, 10));
          for (TimelineClip clip : (Iterable<TimelineClip>) segments2) {
            snapshot2.add(TimelineClip.copy(clip, null, 0L, 0L, 31));
          }
          trimViewModel2.undoStack.add(snapshot2);
          // The popped list itself becomes the live segments, not a copy, and the redo stack no
          // longer holds it.
          List next = (List) trimViewModel2.redoStack.remove(trimViewModel2.redoStack.size() - 1);
          trimViewModel2.segments.setValue(next);
        }
        return Unit.INSTANCE;
    }
  }
}
