package app.merger.ui;

import com.selletra.video.merger.Sequence2Activity;

/** The merge editor whose background the colour picker dialog sets. */
public final class ColorSource {
    public final Sequence2Activity activity;

    public ColorSource(Sequence2Activity activity) {
        this.activity = activity;
    }
}
