package com.selletra.video.customsplit;

import playback.PlaybackListener;

public final class StateChangeListener implements PlaybackListener {

    public final AdvanceSplitActivity activity;

    public StateChangeListener(AdvanceSplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(boolean isTrue) {
        int stability = AdvanceSplitActivity.STABILITY;
        activity.getViewModel().isBusy.setValue(isTrue);
    }
}
