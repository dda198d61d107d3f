package com.selletra.video.mosaic;

import android.os.Bundle;

import com.bumptech.glide.Glide;

import app.media.BaseMediaActivity;
import app.nowatermark.NoWatermarkClickListener;
import app.nowatermark.NoWatermarkViewSupplier;
import app.aspect.LayoutChangeListener;
import app.picker.ClipInfo;
import lang.LazyValue;
import ui.ListenerHolder;
import ui.binding.ActivityNoWatermarkBinding;

/**
 * Remove watermark: the video plays under a RectSelectView where the user places up to four
 * rectangles over logos; save asks for a file name and blurs those areas out with FFmpeg
 * (NoWatermarkClickListener mode 0), the add button adds a rectangle (mode 1).
 */
public final class NoWatermarkActivity extends BaseMediaActivity {
    public static final int INITIAL_INDEX = 0;

    public final LazyValue binding = new LazyValue(new NoWatermarkViewSupplier(this, 1));
    public final LazyValue watermarkCheckBox = new LazyValue(new NoWatermarkViewSupplier(this, 4));
    public final LazyValue rectSelectView = new LazyValue(new NoWatermarkViewSupplier(this, 7));
    public final LazyValue previewFrame = new LazyValue(new NoWatermarkViewSupplier(this, 5));

    /** Size of the video in pixels; the rectangles are mapped into it. */
    public int videoWidth;
    public int videoHeight;

    public final ActivityNoWatermarkBinding getBinding2() {
        return (ActivityNoWatermarkBinding) binding.getValue();
    }

    /** The video being edited. */
    public final ClipInfo getMedia() {
        return getClip();
    }

    @Override
    public final void onCreateContent(Bundle savedInstanceState) {
        setContentView(getBinding2().getRoot());
        ClipInfo clip = getMedia();
        // the picture's size as shown (a quarter-turn rotation tag swaps the stored sides)
        videoWidth = clip.dimensions().getFirst();
        videoHeight = clip.dimensions().getSecond();

        ListenerHolder listenerHolder = new ListenerHolder(getBinding2().videoView, getBinding2().thumbnail, getBinding2().switcher);
        getLifecycle().addObserver(listenerHolder);
        listenerHolder.bind(clip);
        Glide.with(this).load(clip.getUri()).into(getBinding2().thumbnail);

        // The selection view gets the video's on-screen size once the container is laid out.
        getBinding2().videoContainer.addOnLayoutChangeListener(new LayoutChangeListener(this, videoWidth, videoHeight, 3));

        getBinding2().save.setOnClickListener(new NoWatermarkClickListener(this, 0));
        getBinding2().addRect.setOnClickListener(new NoWatermarkClickListener(this, 1));
    }
}
