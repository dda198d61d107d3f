package app.videocut;

import app.clip.TimelineClip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click on a clip's frames in the advanced-trim timeline: the clicked clip becomes the selected
 * one (its id is the view model's selected name), so the selection effect shows its range.
 */
public final class ClipClickAction implements Function1 {
    public final TrimViewModel trimViewModel;

    public ClipClickAction(TrimViewModel trimViewModel) {
        this.trimViewModel = trimViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        TimelineClip clip = (TimelineClip) obj;
        trimViewModel.selectedName.setValue(clip.id);
        return Unit.INSTANCE;
    }
}
