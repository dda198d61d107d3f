/*
 * Standard Jzvd player view that chooses the fullscreen orientation from the video's shape. When
 * marked as audio, it keeps the thumbnail visible.
 */
package com.selletra.video.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class JzvdStdCompat extends JzvdStd {
    private boolean isAudio;

    public JzvdStdCompat(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public JzvdStdCompat(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask means no attribute set was given, so null is passed instead.
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    public final boolean isAudio() {
        return this.isAudio;
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        super.onVideoSizeChanged(width, height);
        // Landscape videos (width >= height) get 6, sensor landscape, and portrait ones get 1,
        // portrait. For example, 1920x1080 gives 6, 720x1280 gives 1, and a square video gives 6.
        Jzvd.FULLSCREEN_ORIENTATION = width < height ^ true ? 6 : 1;
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        // For audio, the thumbnail visibility is forced to 0 (View.VISIBLE), so the artwork stays
        // on screen whatever state the player is in.
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, this.isAudio ? 0 : thumbImg, bottomPro, retryLayout);
    }

    public final void setAudio(boolean isAudio) {
        this.isAudio = isAudio;
    }
}
