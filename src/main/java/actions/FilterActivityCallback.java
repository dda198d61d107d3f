package actions;

import androidx.activity.OnBackPressedCallback;

import com.selletra.video.filter.FilterActivity;

/**
 * Back handling of the filter screen (registered with kind 12): the preview is stopped and the
 * screen closes, without exporting.
 */
public final class FilterActivityCallback extends OnBackPressedCallback {
    public final FilterActivity activity;
    public final int kind;

    public FilterActivityCallback(FilterActivity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        // unchecking the switch pauses the preview through its own listener
        activity.getSwitcher().setChecked(false);
        activity.finish();
    }
}
