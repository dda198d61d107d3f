package com.selletra.video.mosaic;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;

import app.media.BaseMediaActivity;
import app.nowatermark.NoWatermarkClickListener;
import app.nowatermark.NoWatermarkViewSupplier;
import app.permissions.ViewUtils;
import app.picker.ClipInfo;
import kotlin.Pair;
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
        videoWidth = clip.width;
        videoHeight = clip.height;

        ListenerHolder listenerHolder = new ListenerHolder(getBinding2().videoView, getBinding2().thumbnail, getBinding2().switcher);
        getLifecycle().addObserver(listenerHolder);
        listenerHolder.bind(clip);
        Glide.with(this).load(clip.getUri()).into(getBinding2().thumbnail);

        // The selection view gets the video's on-screen size once the container is laid out.
        View container = getBinding2().videoContainer;
        container.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                fitRectSelectView(v.getWidth(), v.getHeight());
            }
        });

        getBinding2().save.setOnClickListener(new NoWatermarkClickListener(this, 0));
        getBinding2().addRect.setOnClickListener(new NoWatermarkClickListener(this, 1));
    }

    /** Fits the video's aspect ratio into the container and scales the selection to the video. */
    private void fitRectSelectView(int layoutWidth, int layoutHeight) {
        FrameLayout frame = getBinding2().videoLayout;
        Pair<Integer, Integer> fitted = ViewUtils.fitSize(frame, ((float) videoWidth) / videoHeight, layoutWidth, layoutHeight, false);
        if (fitted == null) {
            return;
        }
        int width = fitted.getFirst();
        int height = fitted.getSecond();
        // Video pixels per screen pixel: a 1920 wide video shown 960 wide gives 2.0.
        ((RectSelectView) rectSelectView.getValue()).applyScale(width, height, ((float) videoWidth) / width);
    }
}
