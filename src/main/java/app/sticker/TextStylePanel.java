/*
 * Panel that edits either a text sticker's frame (stroke) or its shadow; the choice is fixed at
 * construction and kept in mode, with 0 for frame and 1 for shadow. The constructor lazily creates
 * the matching binding through CaseDispatcher and wires its color list and seek bar to this panel.
 * Color picks and seek bar moves write into textPanel's current sticker and redraw it, while
 * onTextStickerChanged copies the sticker's values back into the controls.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.selletra.video.background.ColorListView;
import com.selletra.video.editor.R;
import com.selletra.video.sticker.TextPanelView;

import java.util.Objects;

import ui.binding.TextFrameBinding;
import ui.binding.TextShadowBinding;
import app.permissions.ViewUtils;
import app.result.CaseDispatcher;

public final class TextStylePanel extends ControlPanel {
    public final lang.LazyValue groups;
    public final TextPanelView textPanel;
    public final int minPadding;
    public final int maxPadding;
    // 0: text frame, 1: text shadow
    public final int mode;

    public TextStylePanel(TextPanelView textPanel, Context context, AttributeSet attrs, int type) {
        super(context, attrs);
        this.mode = type;
        this.textPanel = textPanel;

        // Stroke width and shadow radius both map progress onto this 1 to 10 dp range in pixels,
        // for example 3 to 30 px at density 3.
        minPadding = ViewUtils.dpToPxRounded(1);
        maxPadding = ViewUtils.dpToPxRounded(10);

        // Initialize views based on type
        if (type == 1) {
            // Shadow controls: picked colors go to onColorChanged and the radius bar reports to
            // onProgressChanged.
            groups = new lang.LazyValue(new CaseDispatcher(6, context, this));

            ColorListView.setup(((TextShadowBinding) groups.getValue()).colorList, null, R.drawable.ic_baseline_block_24, 0, ViewUtils.dpToPxRounded(36), this, 5);
            ((TextShadowBinding) groups.getValue()).shadowRadius.setOnSeekBarChangeListener(this);
        }
        else {
            groups = new lang.LazyValue(new CaseDispatcher(4, context, this));

            ColorListView.setup(((TextFrameBinding) groups.getValue()).colorList, null, R.drawable.ic_baseline_block_24, 0, ViewUtils.dpToPxRounded(36), this, 5);
            ((TextFrameBinding) groups.getValue()).frameSize.setOnSeekBarChangeListener(this);
        }
    }

    @Override
    public final void onTextStickerChanged(TextSticker textSticker) {
        textSticker = Objects.requireNonNull(textSticker);

        // setProgress here fires onProgressChanged, which writes the converted value back to the
        // sticker and, in shadow mode, also reapplies the shadow layer.
        if (mode == 0) {
            ((TextFrameBinding) groups.getValue()).colorList.selectColor(textSticker.strokeColor);
            ((TextFrameBinding) groups.getValue()).frameSize.setProgress(TextPanelView.valueToProgress(textPanel, textSticker.strokeWidth, minPadding, maxPadding));
        }
        else {
           ((TextShadowBinding) groups.getValue()).colorList.selectColor(textSticker.shadowColor);
           ((TextShadowBinding) groups.getValue()).shadowRadius.setProgress(TextPanelView.valueToProgress(textPanel, textSticker.shadowWidth, minPadding, maxPadding));
        }
    }

    @Override
    public final void onColorChanged(int color) {
        TextSticker textSticker;
        // In frame mode the stroke color is simply stored and the view redrawn.
        if (mode == 0) {
            textSticker = this.textPanel.getTextSticker();
            if (textSticker != null) {
                textSticker.strokeColor = color;
                textSticker.view.invalidate();
            }
            return;
        }

        textSticker = this.textPanel.getTextSticker();
        if (textSticker != null) {
            View view = textSticker.view;
            textSticker.shadowColor = color;
            // The shadow falls straight down by the sticker's inset, with no horizontal offset.
            float shadowDx = 0.0F;
            float shadowDy = textSticker.inset;
            // Color 0 clears the shadow layer instead of drawing a transparent one. The color is
            // still stored, so a later radius change calls setShadowLayer with color 0.
            if (color == 0) {
                Paint paint = textSticker.textPaint;
                paint.clearShadowLayer();
                view.invalidate();
            } else {
                Paint paint = textSticker.textPaint;
                // The stored shadowWidth serves as the blur radius, so picking a new color keeps
                // the current radius.
                paint.setShadowLayer(textSticker.shadowWidth, shadowDx, shadowDy, color);
                view.invalidate();
            }
        }
    }


    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int progressPadding;
        if (mode == 0) {
            Integer barId;
            if (seekBar != null) {
                barId = seekBar.getId();
            } else {
                barId = null;
            }

            Integer it = barId;
            // In frame mode only the frame_size bar is handled. Its progress is mapped through
            // progressToValue into the 1 to 10 dp range and stored as the stroke width.
            if (it != null && it == R.id.frame_size) {
                progressPadding = TextPanelView.progressToValue(this.textPanel, progress, this.minPadding, this.maxPadding);
                TextSticker textSticker = this.textPanel.getTextSticker();
                if (textSticker != null) {
                    textSticker.strokeWidth = progressPadding;
                    textSticker.view.invalidate();
                }
            }

        } else {
            // for shadow
            Integer barId;
            if (seekBar != null) {
                barId = seekBar.getId();
            } else {
                barId = null;
            }

            Integer it = barId;
            // Paint exposes only setShadowLayer, so changing the radius rebuilds the whole shadow
            // with the stored color and the inset as dy.
            if (it != null && it == R.id.shadow_radius) {
                progressPadding = TextPanelView.progressToValue(this.textPanel, progress, this.minPadding, this.maxPadding);
                // text shadow parms
                float dx = 0.0F;
                TextSticker textSticker = this.textPanel.getTextSticker();
                if (textSticker != null) {
                    textSticker.shadowWidth = progressPadding;
                    float dy = textSticker.inset;
                    Paint paint = textSticker.textPaint;
                    paint.setShadowLayer(progressPadding, dx, dy, textSticker.shadowColor);
                    textSticker.view.invalidate();
                }

            }
        }
    }
}
