/*
 * Handles each boolean emitted by a flow. When the value is false and the view model's busy flag
 * is false, it turns the slider's first visible index plus its scroll offset into a fraction of
 * the whole frame strip. It stores that fraction as both progress and cursor fraction, then seeks
 * the player there if one was supplied. A true value, or a busy view model, leaves everything
 * unchanged.
 */
package com.selletra.video.customsplit;

import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

import coroutines.Continuation2;

import flow.Collector;

import lazylist.SplitParams;

import kotlin.Unit;

import snapshots.FloatState;

import app.state.ClipList;

public final class SplitProgressCollector implements Collector {

    public final AdvanceSplitActivity.SplitViewModel state;

    public final SplitParams sliderState;

    public final float scale;

    public final ClipList frames;

    public final SimpleMediaPlayer player;

    public SplitProgressCollector(AdvanceSplitActivity.SplitViewModel state, SplitParams sliderState, float scale, ClipList frames, SimpleMediaPlayer player) {
        this.state = state;
        this.sliderState = sliderState;
        this.scale = scale;
        this.frames = frames;
        this.player = player;
    }

    @Override
    public final Object emit(Object object, Continuation2 continuation2) {
        boolean autoMode = ((Boolean) object).booleanValue();
        if (!autoMode) {
            AdvanceSplitActivity.SplitViewModel splitViewModel = state;
            Object valueObj = splitViewModel.isBusy.getValue();
            if (!((Boolean) valueObj).booleanValue()) {
                int trimIndex = sliderState.getFirstIndex();
                float localProgressFloat = ((FloatState) sliderState.scrollPosition.offset).getFloatValue();
                float value = (float) trimIndex;
                float scaledIndex = value * scale;
                // Each frame spans scale units, so the position is index*scale plus the partial
                // offset, divided by the strip's total width. Example: index 3, scale 100, offset
                // 50 and 10 frames give (300+50)/1000 = 0.35.
                float fixedTrimProgress = (scaledIndex + localProgressFloat) / (((float) frames.size()) * scale);

                splitViewModel.progress.setFloatValue(fixedTrimProgress);
                splitViewModel.cursorFraction.setFloatValue(fixedTrimProgress);
                SimpleMediaPlayer simpleMediaPlayer = player;

                // The player may be null, in which case only the stored fractions change.
                if (simpleMediaPlayer != null) {
                    simpleMediaPlayer.seekToFraction(fixedTrimProgress);
                }
            }
        }
        return Unit.INSTANCE;
    }

}
