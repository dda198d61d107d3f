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
    /**
     * Fields are final and hold the constructor arguments unchecked.
     */
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final View background;

    @NonNull
    public final CutterView cutter;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final TextView endTime;

    @NonNull
    public final View marker;

    @NonNull
    public final ThumbnailsView thumbnails;

    @NonNull
    public final TextView duration;

    @NonNull
    public final SimpleMediaPlayer mediaPlayer;

    /**
     * startTime, endTime and duration are all TextView, and background and marker are both View.
     * Any swap among them compiles but binds the wrong views.
     */
    public GifActivityBinding(@NonNull ScrollView rootView,
                               @NonNull
                               View background,
                               @NonNull
                               CutterView cutter,
                               @NonNull
                               TextView startTime,
                               @NonNull
                               TextView endTime,
                               @NonNull
                               View marker,
                               @NonNull
                               ThumbnailsView thumbnails,
                               @NonNull
                               TextView duration,
                               @NonNull
                               SimpleMediaPlayer mediaPlayer) {
        this.rootView = rootView;
        this.background = background;
        this.cutter = cutter;
        this.startTime = startTime;
        this.endTime = endTime;
        this.marker = marker;
        this.thumbnails = thumbnails;
        this.duration = duration;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
