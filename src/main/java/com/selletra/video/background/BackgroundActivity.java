/*
 * Lets the user choose an aspect ratio and a background (blur, image or solid color) for a video
 * preview shown in a GPUPlayerView. The user's choices are kept in fields: filterType,
 * backgroundType, blurRadius and fillMode. applyFilter turns them into one GlFilter on the player.
 * onAspectRatioSelected computes the output Size and stores it as the size label's tag, and
 * applyFilter reads that tag back, so a ratio must be applied before any filter. onColorChanged
 * and onCheckedChanged update the fields and re-apply the filter only while fit mode (fillMode 0)
 * is active. Views and sizes come from LazyValue fields, each backed by a BackgroundLazyValue with
 * an index.
 */
package com.selletra.video.background;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.aspect.AspectRatio;
import app.aspect.AspectRatioSelectionListener;
import app.aspect.TaggedClickListener;

import app.background.ui.BackgroundLazyValue;
import app.background.ui.OnColorChangedListener;

import app.filter.PlayerBinder;

import app.guide.TaggedHandler;

import app.media.BaseMediaActivity;
import app.media.composer.FillMode;

import app.permissions.ViewUtils;

import app.sticker.LayoutChangeListener;

import app.volume.MediaUtils;

import click.ViewClickListener;

import com.selletra.video.editor.R;
import com.selletra.video.gpuv.player.GPUPlayerView;

import core.util.ImageUtils;

import ui.binding.ActivityBackgroundBinding;

import lang.LazyValue;
import app.picker.ClipInfo;

import glfilter.BitmapFilter;
import glfilter.BlurFilter;
import render.ClockSource;
import glfilter.ColorFilter;
import glfilter.GlFilter;

import utils.MathUtils;

import imaging.BlurUtils;

import java.io.File;

public final class BackgroundActivity extends BaseMediaActivity implements AspectRatioSelectionListener, OnColorChangedListener, RadioGroup.OnCheckedChangeListener {
    public static final int DEFAULT_ZERO = 0;

    /**
     * Passed directly to BlurFilter, and also scales the image blur in onColorChanged: with a 1000
     * px wide bitmap and value 1, the radius is 1000 × 0.02 × 1 = 20.
     */
    public int blurRadius = 1;
    /**
     * Chooses the filter in applyFilter: 3 is the blurred image, 1 is a solid color, and any other
     * value (default 2) is a plain blur.
     */
    public int filterType = 2;
    /**
     * Holds the last position given to onColorChanged; applyFilter unpacks it as a 0xRRGGBB color
     * when filterType is 1.
     */
    public int backgroundType = 0;
    /**
     * 0 means fit with the background filter drawn around the video; 1 means crop-fill with no
     * filter. Filter changes are applied only while this is 0.
     */
    public int fillMode = 0;
    /**
     * Set to true when a ratio other than 1 or a color is chosen; this class never resets it.
     */
    public boolean hasChanged;

    /**
     * Last successfully decoded image; kept so a later image selection with no new file reuses it.
     */
    public Bitmap sourceBitmap;
    /**
     * Blurred copy of sourceBitmap that BitmapFilter draws behind the video.
     */
    public Bitmap blurredBitmap;

    /** The clip chosen in the trim screen, which replaces the picked one; null until then. */
    public ClipInfo selectedClip;

    /** The video's size as shown (width and height swapped for a 90 or 270 degree rotation). */
    public final LazyValue targetSize = new LazyValue(() -> {
        ClipInfo clip = getVideo();
        // Example: a 1920×1080 clip with rotation 90 gives a shown size of 1080×1920; rotations 0
        // and 180 keep 1920×1080.
        boolean rotated = clip.rotation == 90 || clip.rotation == 270;
        return new kotlin.Pair<>(rotated ? clip.height : clip.width, rotated ? clip.width : clip.height);
    });

    /** The clip being edited: the trimmed one when there is one, else the picked clip. */
    public final ClipInfo currentClip() {
        return selectedClip != null ? selectedClip : getClip();
    }

    /**
     * Same as currentClip; targetSize uses it to read the clip's dimensions and rotation.
     */
    public final ClipInfo getVideo() {
        return currentClip();
    }


    @Override
    public final void onCreateContent(final Bundle bundle) {
        setContentView(getBinding().root);
        // The binder connects the player view and the blur checkbox. It is registered as a
        // lifecycle observer before the current clip is attached.
        PlayerBinder playerBinder = new PlayerBinder((GPUPlayerView) this.playerView.getValue(), (CheckBox) this.blurCheckBox.getValue());
        getLifecycle().addObserver(playerBinder);
        playerBinder.attach(currentClip());
        getSizeLabel().setBackground(MediaUtils.createRoundedBackground(0x33000000, 4F));
        CheckBox checkBox = (CheckBox) this.blurCheckBox.getValue();
        // Wrapping the switcher icon in a LayerDrawable lets it be drawn at a fixed 28 dp,
        // centered, whatever size the checkbox is.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{MathUtils.getDrawable(this, R.drawable.ic_switcher)});
        int dpToPxRounded = ViewUtils.dpToPxRounded(28);
        layerDrawable.setLayerSize(0, dpToPxRounded, dpToPxRounded);
        layerDrawable.setLayerGravity(0, Gravity.CENTER);
        checkBox.setBackground(layerDrawable);
        ((ImageView) this.previewImage.getValue()).setOnClickListener(new ViewClickListener(this, 2));
        getBinding().confirmButton.setOnClickListener(new TaggedClickListener(11, this, playerBinder));
        launchForResult(new TaggedHandler(this, 18));
    }
    /**
     * These views and values are each supplied by a BackgroundLazyValue selected by the index
     * passed to it.
     */
    public final LazyValue playerView = new LazyValue(new BackgroundLazyValue(this, 7));

    public final LazyValue blurCheckBox = new LazyValue(new BackgroundLazyValue(this, 8));

    public final LazyValue previewImage = new LazyValue(new BackgroundLazyValue(this, 9));


    public final LazyValue configView = new LazyValue(new BackgroundLazyValue(this, 11));

    /**
     * Precondition: the size label's tag must already hold a Size from onAspectRatioSelected, or
     * the getClass() call below throws a NullPointerException.
     */
    public final void applyFilter() {
        Object tag = getSizeLabel().getTag();
        tag.getClass();
        // filterType 3 draws blurredBitmap, 1 draws this value as a solid color, and anything else
        // uses a BlurFilter with blurRadius. The player is then switched to aspect-fit. Example:
        // 0xFF8000 unpacks to red 1.0, green 128/255 ≈ 0.502 and blue 0.
        int color = this.backgroundType;
        // The color filter takes the packed RGB color as normalized channels.
        ((GPUPlayerView) this.playerView.getValue()).setGlFilter(new GlFilter((Size) tag
                , (Size) this.frameSize.getValue(), this.filterType == 3 ? (ClockSource) new BitmapFilter(this.blurredBitmap)
                : this.filterType == 1 ? new ColorFilter(new float[]{(color >> 16 & 0xff) / 255.0F, (color >> 8 & 0xff) / 255.0F, (color & 0xff) / 255.0F})
                : new BlurFilter(this.blurRadius)));
        ((GPUPlayerView) this.playerView.getValue()).setFillMode(FillMode.PRESERVE_ASPECT_FIT);
    }

    public final LazyValue binding = new LazyValue(new BackgroundLazyValue(this, 0));
    /**
     * Its tag carries the output Size that applyFilter hands to GlFilter.
     */
    public final LazyValue sizeLabel = new LazyValue(new BackgroundLazyValue(this, 10));
    public final LazyValue previewSize = new LazyValue(new BackgroundLazyValue(this, 4));
    /**
     * Passed as GlFilter's second size, next to the output size taken from the label tag.
     */
    public final LazyValue frameSize = new LazyValue(new BackgroundLazyValue(this, 5));

    public final TextView getSizeLabel() {
        return (TextView) this.sizeLabel.getValue();
    }

    public final ActivityBackgroundBinding getBinding() {
        return (ActivityBackgroundBinding) this.binding.getValue();
    }


    /**
     * Ratio cut-off: above it the output keeps the video's height and widens; at or below it, the
     * output keeps the width and grows taller.
     */
    public final LazyValue aspectThreshold = new LazyValue(new BackgroundLazyValue(this, 6));

    /**
     * Shows or hides the blur controls row in the config panel; does nothing if that row is not
     * found.
     */
    public final void setBlurVisible(final boolean visible) {
        View findViewById = ((BackgroundConfigView) this.configView.getValue()).findViewById(R.id.llBlur);
        if (findViewById != null) {
            findViewById.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The container whose measured width and height bound the preview frame.
     */
    public final LazyValue previewContainer = new LazyValue(new BackgroundLazyValue(this, 1));

    public final LazyValue previewFrame = new LazyValue(new BackgroundLazyValue(this, 3));

    @Override
    public final void onAspectRatioSelected(final AspectRatio aspectRatio) {
        aspectRatio.getClass();
        // Only a ratio other than 1 counts as a change.
        if (aspectRatio.getRatio() != 1F) {
            this.hasChanged = true;
        }
        FrameLayout frameLayout = (FrameLayout) this.previewContainer.getValue();
        // Sizes can only be computed from a finished layout. Until the container has one, the work
        // is deferred to a layout-change listener that carries the same ratio.
        if (frameLayout.isLaidOut() && !frameLayout.isLayoutRequested()) {
            int width = frameLayout.getWidth();
            int height = frameLayout.getHeight();
            float ratio = aspectRatio.getRatio();


            kotlin.Pair pair = (kotlin.Pair) targetSize.getValue();
            int intValue = ((Number) pair.getFirst()).intValue();
            int intValue1 = ((Number) pair.getSecond()).intValue();
            // Continues only when ViewUtils.fitSize returns non-null for the preview frame fitted
            // into the container at this ratio.
            if (ViewUtils.fitSize((FrameLayout) this.previewFrame.getValue(), ratio, width, height, false) != (null)) {
                // With a 1920×1080 shown size: a ratio of 2.0 above the threshold gives 2160×1080,
                // and a ratio of 0.5 below it gives 1920×3840.
                Size size = ratio > ((Number) this.aspectThreshold.getValue()).floatValue() ? new Size(MediaUtils.roundUpToEven(ratio * intValue1), intValue1) : new Size(intValue, MediaUtils.roundUpToEven((float) intValue / ratio));
                getSizeLabel().setTag(size);
                getSizeLabel().setText(aspectRatio.displayTitle);
                // In fill mode the new size is stored but not used until onCheckedChanged switches
                // back to fit.
                if (this.fillMode == 0) {
                    applyFilter();
                }
            }
            return;
        }
        frameLayout.addOnLayoutChangeListener(new LayoutChangeListener(3, aspectRatio, this));
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        group.getClass();
        // Fill mode drops the background filter and crops the video to the view. Any other checked
        // id returns to fit mode and rebuilds the filter.
        if (checkedId == (R.id.fill)) {
            ((GPUPlayerView) this.playerView.getValue()).setGlFilter(null);
            ((GPUPlayerView) this.playerView.getValue()).setFillMode(FillMode.PRESERVE_ASPECT_CROP);
            this.fillMode = 1;
        } else {
            this.fillMode = 0;
            applyFilter();
        }
    }

    // Position 0 selects the blur background, 1 an image, any other value is a color.
    @Override
    public final void onColorChanged(int position) {
        if (position == 0) {
            this.filterType = 2;
            setBlurVisible(true);
        } else if (position == 1) {
            // A newly picked image file is decoded and then deleted whether or not decoding
            // worked. On failure a toast is shown and the method returns, leaving filterType,
            // backgroundType and the current filter unchanged.
            BackgroundConfigView configView = (BackgroundConfigView) this.configView.getValue();
            ColorListView colorList = configView.getColorList();
            if (colorList != null) {
                File imageFile = colorList.getImageFile();
                if (imageFile != null) {
                    String absolutePath = imageFile.getAbsolutePath();
                    absolutePath.getClass();
                    Bitmap decoded = ImageUtils.decodeFile(absolutePath);
                    imageFile.delete();
                    if (decoded == null) {
                        ViewUtils.showFailureToast();
                        return;
                    }
                    this.sourceBitmap = decoded;
                }
            }
            // With no new file the previous sourceBitmap is reused. If there has never been one,
            // filterType stays as it was, though backgroundType still becomes 1 below.
            Bitmap bitmap = this.sourceBitmap;
            if (bitmap != null) {
                // The blur radius grows with the image width; see blurRadius for a worked value.
                this.blurredBitmap = BlurUtils.blur(bitmap, (int) ((float) bitmap.getWidth() * 0.02F * this.blurRadius));
                this.filterType = 3;
                setBlurVisible(true);
            }
        } else {
            // A solid color ignores blurRadius, so the blur controls are hidden.
            this.filterType = 1;
            setBlurVisible(false);
            this.hasChanged = true;
        }
        // For color positions this stores the packed color that applyFilter unpacks.
        this.backgroundType = position;
        if (this.fillMode == 0) {
            applyFilter();
        }
    }
}
