package app.dispatch;

import android.media.MediaPlayer;
import android.view.View;

import com.inmobi.media.l9_2;
import com.inmobi.media.v7_2;

/**
 * {@link MediaPlayer.OnVideoSizeChangedListener} that forwards size changes to
 * the stored view.
 *
 * <pre>
 * Op 0: l9_2.c(view, mp, width, height)
 * Op 1: v7_2.a(view, mp, width, height)
 * </pre>
 */
public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    /**
     * 0 routes to l9_2 and any other value to v7_2, so idx must match the view's real type.
     */
    public final int idx;
    public final View view;

    public VideoSizeListener(int idx, View view) {
        this.idx = idx;
        this.view = view;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // view is cast per branch; a mismatched idx fails with ClassCastException on the first
        // size change.
        switch (idx) {
            case 0: {
                l9_2.c((l9_2) view, mp, width, height);
                break;
            }
            default: {
                v7_2.a((v7_2) view, mp, width, height);
            }
        }
    }
}
