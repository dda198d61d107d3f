/*
 * Listens for player state changes. When the state value is 4, it asks the activity to load an ad
 * and passes null as the follow-up action.
 */
package app.result;

import com.selletra.video.result.MediaResultActivity;

import java.util.concurrent.atomic.AtomicInteger;

import q4.u0_2;

public final class StatusListener implements u0_2 {
    public final MediaResultActivity activity;

    public StatusListener(MediaResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void l(int state) {
        // Every other state value is ignored.
        if (state == 4) {
            AtomicInteger counter = MediaResultActivity.launchCounter;
            activity.loadAdThen(null);
        }
    }
}
