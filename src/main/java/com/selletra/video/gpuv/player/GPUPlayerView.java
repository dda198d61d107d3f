package com.selletra.video.gpuv.player;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Size;

import androidx.media3.exoplayer.ExoPlayer;

import app.media.composer.FillMode;
import render.ClockSource;

/**
 * GLSurfaceView that plays an ExoPlayer's video through a GL filter (the filter and background
 * screens' preview). player and renderer.player must be the same player; setGlFilter(null) shows
 * the video unfiltered.
 */
public class GPUPlayerView extends GLSurfaceView {
    public final GPUPlayerRenderer renderer;
    public ExoPlayer player;

    public GPUPlayerView(Context context) {
        this(context, null);
    }

    public GPUPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        renderer = new GPUPlayerRenderer(this);
        setRenderer(renderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public GPUPlayerView setSimpleExoPlayer(ExoPlayer player) {
        if (this.player != null) {
            this.player.release();
        }
        this.player = player;
        renderer.setPlayer(player);
        return this;
    }

    public void setGlFilter(ClockSource filter) {
        renderer.setGlFilter(filter);
    }

    public ClockSource getGlFilter() {
        return renderer.glFilter;
    }

    public void setFillMode(FillMode fillMode) {
        renderer.fillMode = fillMode;
        requestRender();
    }

    public FillMode getFillMode() {
        return renderer.fillMode;
    }

    public void setVideoSize(Size size) {
        renderer.videoSize = size;
        requestRender();
    }

    public Size getVideoSize() {
        return renderer.videoSize;
    }
}
