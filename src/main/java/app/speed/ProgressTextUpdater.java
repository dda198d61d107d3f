/*
 * On each seek, this class writes the position, a " / " separator and totalText into the holder's
 * progress label. The position is capped at durationMillis, so a seek past the end shows the full
 * duration.
 */
package app.speed;

import android.widget.TextView;

import app.media.bridge.ViewHolder;
import app.timeline.ui.PlayerSeeker;

public final class ProgressTextUpdater implements PlayerSeeker {
    public final long durationMillis;
    public final String totalText;
    public final ViewHolder holder;

    public ProgressTextUpdater(long durationMillis2, String totalText2, ViewHolder holder2) {
        this.durationMillis = durationMillis2;
        this.totalText = totalText2;
        this.holder = holder2;
    }

    @Override // app.timeline.ui.PlayerSeeker
    public void seek(long progress) {
        ((TextView) this.holder.progressLabel).setText(com.bumptech.glide.c_2.c0(Math.min(progress, this.durationMillis)) + " / " + this.totalText);
    }
}
