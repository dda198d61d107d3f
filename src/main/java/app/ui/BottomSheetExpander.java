package app.ui;

import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Posted once a bottom sheet dialog is shown: the sheet (its design_bottom_sheet frame) is put in
 * the given state, 3 being expanded, and does not stop half way when dragged down.
 */
public final class BottomSheetExpander implements Runnable {
    public final int state;
    public final Object owner;
    public final FrameLayout sheet;

    public BottomSheetExpander(int state, Object owner, FrameLayout sheet) {
        this.state = state;
        this.owner = owner;
        this.sheet = sheet;
    }

    @Override
    public void run() {
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
        behavior.setSkipCollapsed(true);
        behavior.setState(state);
    }
}
