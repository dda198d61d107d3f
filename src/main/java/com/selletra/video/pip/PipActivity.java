package com.selletra.video.pip;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selletra.video.gpuv.player.PipVideoPlayer;

import java.util.ArrayList;
import java.util.Collections;

import app.media.BaseMediaActivity;
import app.pip.PipClickHandler;
import app.pip.PipClickListener;
import app.pip.PipClip;
import app.pip.PipDependencyFactory;
import app.picker.ClipInfo;
import lang.LazyValue;
import ui.binding.PipBinding;

/**
 * Picture in picture: clip 0 plays in a window over clip 1. While editing, the window (PipView)
 * shows a frame of clip 0 over a frame of clip 1 and can be moved and resized; the preview button
 * plays both videos composed (PiPGPUPlayerView). Swap exchanges the two clips, audio opens their
 * volumes, opacity the window's opacity, save the export (PipClickListener kinds 0 to 3); a tap
 * on the window opens clip 0 in the trim screen (PipClickHandler).
 */
public final class PipActivity extends BaseMediaActivity {
    public static final int classFlag = 0;

    private final LazyValue bindingLazy = new LazyValue(new PipDependencyFactory(this, 0));
    /** The two picked clips: index 0 plays in the window, index 1 in the background. */
    public final ArrayList<ClipInfo> selectedClips = new ArrayList<>();
    /** The same clips with the frames shown while editing. */
    public final ArrayList<PipClip> pipClips = new ArrayList<>();
    public final LazyValue volumeDialog = new LazyValue(new PipDependencyFactory(this, 1));
    public final LazyValue pipPlayer = new LazyValue(new PipDependencyFactory(this, 2));
    /** Whether the composed preview is shown (a MutableStateFlow); while true, Back leaves it. */
    public final LazyValue previewState = new LazyValue(new PipDependencyFactory(this, 3));
    public boolean previewing;

    public final PipBinding getBinding() {
        return (PipBinding) bindingLazy.getValue();
    }

    @Override
    public final void onCreateContent(Bundle savedInstanceState) {
        Parcelable[] picked = getIntent().getParcelableArrayExtra("key_selected");
        if (picked == null || picked.length < 2) {
            finish();
            return;
        }
        for (int i = 0; i < 2; i++) {
            ClipInfo clip = (ClipInfo) picked[i];
            app.image.ImageSizeCalculator.loadPicked(clip);
            selectedClips.add(clip);
            pipClips.add(new PipClip(clip));
        }
        setContentView(getBinding().getRoot());
        getBinding().pipView.setOnClickedListener(new PipClickHandler(pipClips, this));
        getBinding().pipPlayerView.setVisibility(View.INVISIBLE);
        // The window's area is the content frame, known once it is laid out.
        getBinding().contentFrame.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                fitFrame(selectedClips.get(1));
                loadFrames();
            }
        });
        getBinding().swap.setOnClickListener(new PipClickListener(this, 0));
        getBinding().audio.setOnClickListener(new PipClickListener(this, 1));
        getBinding().opacity.setOnClickListener(new PipClickListener(this, 2));
        getBinding().save.setOnClickListener(new PipClickListener(this, 3));
        getBinding().preview.setOnClickListener(v -> togglePreview());
        previewState.getValue();
    }

    /** Loads the first frame of each clip, then shows both. */
    private void loadFrames() {
        for (PipClip pipClip : pipClips) {
            Glide.with(this).asBitmap().load(pipClip.clip.getUri()).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    pipClip.bitmap = resource;
                    if (pipClips.get(0).bitmap != null && pipClips.get(1).bitmap != null) {
                        updateClipViews(getBinding(), pipClips.get(0), pipClips.get(1));
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    /**
     * Fits the content frame to the background clip's shape inside the outer frame; the window's
     * rect then maps to the background clip's pixels (scale = clip pixels per view pixel).
     */
    private void fitFrame(ClipInfo background) {
        View outer = getBinding().frameOuter;
        kotlin.Pair size = background.size();
        int clipWidth = ((Number) size.getFirst()).intValue();
        int clipHeight = ((Number) size.getSecond()).intValue();
        if (outer.getWidth() <= 0 || outer.getHeight() <= 0 || clipWidth <= 0 || clipHeight <= 0) {
            PipView.Companion.resizeView(getBinding().pipView, getBinding().contentFrame.getWidth(), getBinding().contentFrame.getHeight(), 1f);
            return;
        }
        float scale = Math.max(clipWidth / (float) outer.getWidth(), clipHeight / (float) outer.getHeight());
        int width = Math.round(clipWidth / scale);
        int height = Math.round(clipHeight / scale);
        ViewGroup.LayoutParams params = getBinding().contentFrame.getLayoutParams();
        params.width = width;
        params.height = height;
        getBinding().contentFrame.setLayoutParams(params);
        PipView.Companion.resizeView(getBinding().pipView, width, height, scale);
    }

    /** Shows window clip over background clip, in the editor and in the players. */
    public final void updateClipViews(PipBinding binding, PipClip window, PipClip background) {
        selectedClips.set(0, window.clip);
        selectedClips.set(1, background.clip);
        fitFrame(background.clip);
        binding.secondClipImage.setImageBitmap(background.bitmap);
        if (window.bitmap != null) {
            binding.pipView.setImageAndAnimate(window);
        }
        showClips();
    }

    /** Sets the players: the background clip fills the view, the window clip plays in the window. */
    public final void showClips() {
        ((PipVideoPlayer) pipPlayer.getValue()).setMedia(selectedClips.get(1), selectedClips.get(0), null);
    }

    /** Exchanges window and background clip. */
    public final void swapClips() {
        Collections.swap(pipClips, 0, 1);
        updateClipViews(getBinding(), pipClips.get(0), pipClips.get(1));
    }

    /** The frame the preview is drawn in. */
    public final ViewGroup previewContainer() {
        return getBinding().contentFrame;
    }

    /** Shows the two items after they changed places (window first). */
    public final void bindPreview(ViewGroup container, Object window, Object background) {
        updateClipViews(getBinding(), (PipClip) window, (PipClip) background);
    }

    /** Switches between editing the window and watching the composed videos. */
    public final void togglePreview() {
        previewing = !previewing;
        ((kotlinx.coroutines.flow.MutableStateFlow<Boolean>) previewState.getValue()).setValue(previewing);
        PipBinding binding = getBinding();
        binding.preview.setSelected(previewing);
        if (previewing) {
            binding.pipPlayerView.setPiPVideoPosRect(new RectF(binding.pipView.getCropRect()));
            binding.pipPlayerView.setPiPVideoAlpha(binding.pipView.getCoverAlpha());
        }
        binding.pipPlayerView.setVisibility(previewing ? View.VISIBLE : View.INVISIBLE);
        binding.pipView.setVisibility(previewing ? View.INVISIBLE : View.VISIBLE);
        binding.secondClipImage.setVisibility(previewing ? View.INVISIBLE : View.VISIBLE);
    }
}
