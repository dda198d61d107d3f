/*
 * Copies the media player's playing state into the activity's view model each time that state
 * changes.
 */
package com.selletra.video.customsplit;

import androidx.media3.common.Player;

public final class StateChangeListener implements Player.Listener {

    public final AdvanceSplitActivity activity;

    public StateChangeListener(AdvanceSplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIsPlayingChanged(boolean isTrue) {
        activity.getViewModel().isPlaying().setValue(isTrue);
    }
}
