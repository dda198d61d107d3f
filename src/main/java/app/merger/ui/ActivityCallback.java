/*
 * Wraps nine callbacks of the sequence editor screen in one Kotlin function object. The kind fixed
 * at construction picks the branch in invoke, and obj is cast to the type that branch expects: a
 * Long, a Boolean, an overlay, an id String or a List. Each branch forwards to the activity's text
 * overlay view, its player view or its list of text items, and invoke returns Unit. An argument of
 * the wrong type for the kind fails with a ClassCastException.
 */
package app.merger.ui;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.selletra.video.merger.Sequence2Activity;
import com.selletra.video.merger.SequenceTextOverlayView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ActivityCallback implements Function1 {
    /**
     * Selects the branch in invoke; values 0 to 8 each have a case, and any other value takes the
     * default branch, which removes the overlay passed in by its id.
     */
    public final int kind;
    public final Sequence2Activity activity;

    public ActivityCallback(Sequence2Activity sequence2Activity, int i) {
        this.kind = i;
        this.activity = sequence2Activity;
    }

    @Override // app.util.Callback
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Sequence2Activity sequence2Activity = this.activity;
        switch (i) {
            case 0:
                // Kind 0 moves the overlay preview to the given time value; kind 6 below seeks the
                // player with the same kind of value.
                long longValue = ((Long) obj).longValue();
                ArrayList arrayList = Sequence2Activity.entities;
                sequence2Activity.getTextOverlay().setPreviewTime(longValue);
                break;
            case 1:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ArrayList arrayList2 = Sequence2Activity.entities;
                sequence2Activity.getTextOverlay().setPlaybackMode(booleanValue);
                break;
            case 2:
                SequenceTextOverlay overlay = (SequenceTextOverlay) obj;
                ArrayList arrayList3 = Sequence2Activity.entities;
                // A null overlay throws NullPointerException here, before the editor is opened.
                overlay.getClass();
                sequence2Activity.showTextEditor(overlay);
                break;
            case 3:
                SequenceTextOverlay overlay2 = (SequenceTextOverlay) obj;
                ArrayList arrayList4 = Sequence2Activity.entities;
                overlay2.getClass();
                String str = overlay2.overlayId;
                sequence2Activity.removeTextItem(str);
                // After a deletion the chooser is reopened only while text items remain, so
                // nothing more is shown once the list is empty.
                if (!sequence2Activity.textItems.isEmpty()) {
                    sequence2Activity.showTextChooser();
                }
                break;
            case 4:
                SequenceTextOverlay overlay3 = (SequenceTextOverlay) obj;
                ArrayList arrayList5 = Sequence2Activity.entities;
                overlay3.getClass();
                // Kind 4 saves an edited overlay: it is first normalized against the whole
                // sequence duration, then replaces the entry with the same id or is appended, so
                // saving an existing overlay again does not add a second copy.
                long j2 = Sequence2Activity.getTotalDuration();
                SequenceTextOverlay normalized = overlay3.normalizedFor(j2);
                String str2 = normalized.overlayId;
                ArrayList textItems = sequence2Activity.textItems;
                // index of the overlay with the same id, or -1
                int i11 = -1;
                for (int i2 = 0; i2 < textItems.size(); i2++) {
                    if (((SequenceTextOverlay) textItems.get(i2)).overlayId.equals(str2)) {
                        i11 = i2;
                        break;
                    }
                }
                if (i11 >= 0) {
                    textItems.set(i11, normalized);
                } else {
                    textItems.add(normalized);
                }
                // The view gets the full list again, and the saved overlay is selected before
                // invalidate so the redraw shows the selection.
                sequence2Activity.getTextOverlay().setOverlays(textItems);
                SequenceTextOverlayView textOverlay = sequence2Activity.getTextOverlay();
                textOverlay.selectedOverlayId = str2;
                textOverlay.invalidate();
                break;
            case 5:
                String str3 = (String) obj;
                ArrayList arrayList6 = Sequence2Activity.entities;
                str3.getClass();
                sequence2Activity.removeTextItem(str3);
                break;
            case 6:
                long longValue2 = ((Long) obj).longValue();
                ArrayList arrayList7 = Sequence2Activity.entities;
                sequence2Activity.getPlayerView().seekTo(longValue2);
                break;
            case 7:
                List list = (List) obj;
                ArrayList textItems2 = sequence2Activity.textItems;
                // Kind 7 replaces the contents in place rather than the list object, so anything
                // holding this same textItems reference sees the new items.
                textItems2.clear();
                textItems2.addAll((Collection) list);
                break;
            case 8:
                SequenceTextOverlay overlay4 = (SequenceTextOverlay) obj;
                ArrayList arrayList8 = Sequence2Activity.entities;
                sequence2Activity.showTextEditor(overlay4);
                break;
            default:
                String str4 = ((SequenceTextOverlay) obj).overlayId;
                ArrayList arrayList9 = Sequence2Activity.entities;
                sequence2Activity.removeTextItem(str4);
                break;
        }
        return unit;
    }
}
