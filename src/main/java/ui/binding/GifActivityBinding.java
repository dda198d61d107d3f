/*
 * Holds the views of the GIF screen under a ScrollView root, among them a CutterView, a
 * ThumbnailsView and a SimpleMediaPlayer. The constructor copies each argument into a final field,
 * and getRoot returns the ScrollView. Nothing here inflates or looks the views up, so whoever
 * constructs the binding decides which view lands in which field.
 */
package ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selletra.video.cutter.CutterView;
import com.selletra.video.cutter.ThumbnailsView;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

import androidx.viewbinding.ViewBinding;

/**
 * A {@link ViewBinding} whose root is a {@link ScrollView}.
 */
public final class GifActivityBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final View anchor;

    /**
     * cutter and thumbnails have distinct types, so unlike the TextView and View fields they
     * cannot be swapped without a compile error.
     */
    @NonNull
    public final CutterView cutter;

    @NonNull
    public final TextView save;

    @NonNull
    public final TextView speed;

    @NonNull
    public final View statusBar;

    @NonNull
    public final ThumbnailsView thumbnails;

    @NonNull
    public final TextView duration;

    @NonNull
    public final SimpleMediaPlayer player;

    /**
     * save, speed and duration are all TextView, and anchor and statusBar are both View.
     * Any swap among them compiles but binds the wrong views.
     */
    public GifActivityBinding(@NonNull ScrollView rootView,
                               @NonNull
                               View anchor,
                               @NonNull
                               CutterView cutter,
                               @NonNull
                               TextView save,
                               @NonNull
                               TextView speed,
                               @NonNull
                               View statusBar,
                               @NonNull
                               ThumbnailsView thumbnails,
                               @NonNull
                               TextView duration,
                               @NonNull
                               SimpleMediaPlayer player) {
        // Fields are assigned in parameter order with no checks; the @NonNull marks do not stop a
        // null argument from being stored.
        this.rootView = rootView;
        this.anchor = anchor;
        this.cutter = cutter;
        this.save = save;
        this.speed = speed;
        this.statusBar = statusBar;
        this.thumbnails = thumbnails;
        this.duration = duration;
        this.player = player;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
