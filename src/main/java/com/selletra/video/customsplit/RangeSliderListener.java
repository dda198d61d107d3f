package com.selletra.video.customsplit;

import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

import app.timeline.ui.TimelineListener;

public final class RangeSliderListener implements TimelineListener {

    public final AdvanceSplitActivity activity;

    public final SimpleMediaPlayer player;

    public RangeSliderListener(AdvanceSplitActivity activity, SimpleMediaPlayer player) {
        super();
        this.activity = activity;
        this.player = player;
    }

    /**
     * Seeks the player to the start of the snapped range when the player's skip-to-start button is
     * tapped.
     */
    @Override
    public final void onStart() {
        float start = ((Number) activity.getViewModel().findSnapRange().getFirst()).floatValue();
        player.seekToFraction(start);
        activity.getViewModel().isDragging().setValue(true);
    }

    /**
     * Seeks the player to the end of the snapped range when the player's skip-to-end button is
     * tapped.
     */
    @Override
    public final void onStop() {
        float end = ((Number) activity.getViewModel().findSnapRange().getSecond()).floatValue();
        player.seekToFraction(end);
        activity.getViewModel().isDragging().setValue(true);
    }
}
