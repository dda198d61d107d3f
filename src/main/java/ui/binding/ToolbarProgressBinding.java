/*
 * Keeps references to a BackToolbar, a ProgressBar, two TextViews and a LinearLayout content area
 * under a RelativeLayout root. The constructor stores each one as given, and getRoot returns the
 * RelativeLayout for attaching.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selletra.video.widget.BackToolbar;

import androidx.viewbinding.ViewBinding;

/**
 * A {@link ViewBinding} whose root is a {@link RelativeLayout}.
 */
public final class ToolbarProgressBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView message;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView title;

    @NonNull
    public final BackToolbar toolbar;

    /**
     * message and title are both TextView, so passing them in the wrong order compiles and
     * silently swaps the two fields.
     */
    public ToolbarProgressBinding(@NonNull RelativeLayout rootView,
                                   @NonNull
                                   LinearLayout content,
                                   @NonNull
                                   TextView message,
                                   @NonNull
                                   ProgressBar progress,
                                   @NonNull
                                   TextView title,
                                   @NonNull
                                   BackToolbar toolbar) {
        // No null check is made here; the @NonNull marks are advisory only, so a null argument is
        // stored unchanged.
        this.rootView = rootView;
        this.content = content;
        this.message = message;
        this.progress = progress;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
