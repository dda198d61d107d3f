/*
 * Handles each (index, offset) pair emitted by a flow. It converts the pair to a fraction of the
 * whole frame strip and stores it, clamped to 0..1, as the cursor position. It then scrolls the
 * slider to that item and offset.
 */
package com.selletra.video.customsplit;

import coroutines.Continuation2;

import flow.Collector;

import intrinsics.CoroutineSingletons;

import lazylist.SplitParams;

import utils.MathUtils;

import kotlin.Pair;
import kotlin.Unit;

import app.state.ClipList;

public final class SplitProgressUpdater implements Collector {

    public final float scale;

    public final ClipList frames;

    public final AdvanceSplitActivity.SplitViewModel state;

    public final SplitParams sliderState;

    public SplitProgressUpdater(float scale, ClipList frames, AdvanceSplitActivity.SplitViewModel state, SplitParams sliderState) {
        super();
        this.scale = scale;
        this.frames = frames;
        this.state = state;
        this.sliderState = sliderState;
    }

    @Override
    public final Object emit(Object pair, Continuation2 continuation) {
        Pair position = (Pair) pair;
        int index = ((Number) position.a).intValue();
        int progress = ((Number) position.b).intValue();
        // Example: index 2, offset 40, scale 80 and 5 frames give (160+40)/400 = 0.5.
        float fraction = (((float) index) * scale + ((float) progress)) / (((float) frames.size()) * scale);
        state.cursorFraction.setFloatValue(MathUtils.clamp(fraction, 0f, 1f));
        Object result = sliderState.scrollToItem(index, progress, continuation);
        // scrollToItem may suspend. Returning the suspension marker lets the coroutine resume
        // later instead of completing now.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

}
