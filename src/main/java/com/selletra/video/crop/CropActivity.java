package com.selletra.video.crop;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.aspect.AspectRatio;
import app.aspect.CropAspectRatioListener;
import app.aspect.LayoutChangeListener;
import app.aspect.TaggedClickListener;
import app.aspect.ValueCallback;

import app.media.BaseMediaActivity;
import app.picker.ClipInfo;

import ui.binding.CropActivityBinding;

import app.callback.ClickDispatcher;
import app.callback.CutCallbackAdapter;

import com.selletra.video.editor.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import androidx.core.content.ContextCompat;

import lang.LazyValue;
import kotlin.Pair;

import app.volume.MediaUtils;

import app.permissions.ViewUtils;

import ui.ListenerHolder;

public final class CropActivity extends BaseMediaActivity {

    public static final int INITIAL_VALUE = 0;

    private final LazyValue binding;

    private final LazyValue cropRect;

    /** The clip chosen in the trim screen, which replaces the picked one; null until then. */
    public ClipInfo selectedClip;

    /**
     * Both values are created lazily on first getValue.
     */
    public CropActivity() {
        super();
        binding = new LazyValue(new CutCallbackAdapter(this, 4));
        cropRect = new LazyValue(() -> new Rect());
    }

    @Override
    public final void onCreateContent(Bundle bundle2) {
        setContentView(getBinding().root);
        // the picture's size as shown (a quarter-turn rotation tag swaps the stored sides)
        int widthSize = getClip().dimensions().getFirst();
        int heightSize = getClip().dimensions().getSecond();

        ListenerHolder listenerHolder = new ListenerHolder(getBinding().videoView, getBinding().previewImage, getBinding().switcherView);
        getLifecycle().addObserver(listenerHolder);
        listenerHolder.bind(getClip());

        Glide.with(this).load(getClip().getUri()).transition(DrawableTransitionOptions.withCrossFade()).into(getBinding().previewImage);


        View content = getBinding().previewContainer;
        // The container size is only known after layout. If it is already laid out the crop view
        // is set up now, otherwise the listener does it once layout happens.
        if (content.isLaidOut() && !content.isLayoutRequested()) {
            int layoutW = content.getWidth();
            int layoutH = content.getHeight();
            FrameLayout frame = getBinding().previewFrame;
            // Fits the video's aspect ratio into the available layout size
            Pair<Integer, Integer> aPair = ViewUtils.fitSize(frame, ((float) widthSize) / ((float) heightSize), layoutW, layoutH, true);
            // When fitSize returns null the crop view is not set up here.
            if (aPair != null) {
                int scaledWidth = aPair.getFirst();
                int scaledHeight = aPair.getSecond();
                // Ratio of video pixels to on-screen pixels. Example: a 1920 wide video fitted
                // into 960 view pixels gives 2.0.
                float scaleW = ((float) widthSize) / ((float) scaledWidth);
                getBinding().cropView.initCropView(scaledWidth, scaledHeight, scaleW, new ValueCallback(this, 0));
            }
        } else {
            content.addOnLayoutChangeListener(new LayoutChangeListener(this, widthSize, heightSize, 0));
        }


        View panel = getBinding().ratioBackground;
        panel.setBackground(MediaUtils.createRoundedBackground(0x33000000, 4f));

        getBinding().ratioList.setupItems(0, AspectRatio.Companion.getRatiosWithFree(), true, new CropAspectRatioListener(this));

        View switcher = getBinding().switcherView;
        LayerDrawable background = new LayerDrawable(new Drawable[]{ContextCompat.getDrawable(this, R.drawable.ic_switcher)});
        // The switcher icon is drawn at a fixed 28dp, centered, whatever the view's size.
        int iconSize = ViewUtils.dpToPxRounded(28);
        background.setLayerSize(0, iconSize, iconSize);
        background.setLayerGravity(0, Gravity.CENTER);
        switcher.setBackground(background);
        getBinding().backButton.setOnClickListener(new ClickDispatcher(this, 1));
        getBinding().doneButton.setOnClickListener(new TaggedClickListener(0, this, listenerHolder));
    }

    /**
     * Rounds the crop to even width and height, stepping down when the crop already reaches the
     * clip's far edge so it never grows past it, and up otherwise. Example: with a clip of
     * 1920x1080, a width of 301 becomes 302 and a height of 1081 becomes 1080.
     */
    public final void applyCropRect(RectF crop) {
        int minWidth = getClip().dimensions().getFirst();
        int minHeight = getClip().dimensions().getSecond();
        // Odd sizes are rounded to an even value
        int width = (int) crop.width();
        if (width % 2 != 0) {
            if (Math.max(0, (int) crop.left) + width >= minWidth) {
                width--;
            } else {
                width++;
            }
        }
        int height = (int) crop.height();
        if (height % 2 != 0) {
            if (Math.max(0, (int) crop.top) + height >= minHeight) {
                height--;
            } else {
                height++;
            }
        }
        // Only left and top are clamped at zero; right and bottom are always derived from the
        // rounded size, so the rectangle keeps the even dimensions.
        int left = Math.max(0, (int) crop.left);
        int top = Math.max(0, (int) crop.top);
        int right = left + width;
        int bottom = top + height;
        getCropRect().set(left, top, right, bottom);
    }


    /** The clip being cropped: the trimmed one when there is one, else the picked clip. */
    public final ClipInfo currentClip() {
        return selectedClip != null ? selectedClip : getClip();
    }

    public final ClipInfo clipInfo() {
        return currentClip();
    }

    public final Rect getCropRect() {
        return (Rect) cropRect.getValue();
    }

    public final CropActivityBinding getBinding() {
        return (CropActivityBinding) binding.getValue();
    }
}
