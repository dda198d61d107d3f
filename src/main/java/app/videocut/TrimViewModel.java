/*
 * Holds the trim timeline state: the ordered clip list and the id of the selected clip in Compose
 * state, plus undo and redo stacks of copied clip lists. pushUndoSnapshot saves a copy of the
 * current list and empties redo, and getSelectedRange maps the selection to its start and end on
 * the joined timeline.
 */
package app.videocut;

import androidx.lifecycle.ViewModel;

import app.clip.TimelineClip;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

public final class TrimViewModel extends ViewModel {
    public final MutableState segments;
    public final MutableState selectedName;
    /**
     * Stacks of list snapshots with the newest at the end; UndoRedoAction moves snapshots between
     * them.
     */
    public final ArrayList undoStack;
    public final ArrayList redoStack;

    /** Position restored on the next player sync when the timeline reports no offset; cleared once read. */
    public Long pendingSeekMs;

    public TrimViewModel() {
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        // Starts as an empty list, so getSegments returns a list before anything sets it.
        MutableState segmentsState = SnapshotStateKt.mutableStateOf(EmptyList.INSTANCE, policy);
        this.segments = segmentsState;
        this.selectedName = SnapshotStateKt.mutableStateOf(null, policy);
        this.undoStack = new ArrayList();
        this.redoStack = new ArrayList();
    }

    public final String getSelectedName() {
        return (String) this.selectedName.getValue();
    }

    public final List getSegments() {
        return (List) this.segments.getValue();
    }

    public final void pushUndoSnapshot() {
        Iterable<TimelineClip> iterable = (Iterable) getSegments();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (TimelineClip timelineClip : iterable) {
             // Each clip is stored as a copy rather than the live instance.
             TimelineClip copy = TimelineClip.copy(timelineClip, null, 0L, 0L, 31);

            arrayList.add(copy);
        }
        this.undoStack.add(arrayList);
        // A new snapshot makes earlier redo history invalid, so redo is emptied.
        this.redoStack.clear();
    }

    public final Pair getSelectedRange() {
        String selName = getSelectedName();
        if (selName == null) return null;
        long cumulativeStart = 0;
        // Walks clips in order summing durations; with durations 3000, 2000 and 4000 and the
        // second selected, the result is (3000, 5000). The first clip whose id matches wins, and
        // null is returned if none matches.
        Iterator<TimelineClip> iterator = getSegments().iterator();
        while (iterator.hasNext()) {
            TimelineClip clip = iterator.next();
            long clipStart = cumulativeStart;
            long clipEnd = clip.getDuration() + clipStart;
            if (clip.id.equals(selName)) {
                return new Pair(Long.valueOf(clipStart), Long.valueOf(clipEnd));
            }
            cumulativeStart = clipEnd;
        }
        return null;
    }
}
