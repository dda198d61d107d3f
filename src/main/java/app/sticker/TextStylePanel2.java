/*
 * Style controls for the current text sticker: underline, italic and strike-through check boxes, a
 * colour list and an alpha seek bar. Each listener finds the sticker through textPanel, writes the
 * change straight into its textPaint or alpha, and invalidates the sticker view. Nothing happens
 * when no sticker is returned. onTextStickerChanged works the other way, copying the sticker's
 * paint state back into the controls. The view binding is created lazily, and the getBinding()
 * calls in the constructor force it to be built first.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.selletra.video.background.ColorListView;
import com.selletra.video.editor.R;
import com.selletra.video.sticker.TextPanelView;

import app.result.CaseDispatcher;
import app.compat.ResourceUtils;
import app.util2.ColorStateListFactory;
import app.permissions.ViewUtils;
import dispatch.ColorUtils;
import lang.LazyValue;
import ui.binding.TextSettingBinding;
import utils.MathUtils;

public final class TextStylePanel2 extends ControlPanel implements CompoundButton.OnCheckedChangeListener {
    public final TextPanelView textPanel;
    /**
     * Holds the TextSettingBinding once it is built. getBinding() casts its value.
     */
    public final LazyValue binding;

    public TextStylePanel2(TextPanelView view, Context context, AttributeSet set) {
        super(context, set);
        textPanel = view;
        CaseDispatcher initializer = new CaseDispatcher(5, context, this);
        binding = new LazyValue(initializer);
        styleCheckBox(getBinding().underlineBox, R.drawable.ic_baseline_format_underlined_24);
        styleCheckBox(getBinding().italicBox, R.drawable.ic_baseline_format_italic_24);
        styleCheckBox(getBinding().strikeBox, R.drawable.ic_baseline_format_strikethrough_24);
        ColorListView.setup(getBinding().colorList, null, 0, 0, ViewUtils.dp(36), this, 5);
        getBinding().alphaBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public final void onTextStickerChanged(TextSticker sticker) {
        // Throws NullPointerException at once if sticker is null.
        sticker.getClass();
        ColorListView colorList = getBinding().colorList;
        Paint textPaint = sticker.textPaint;
        colorList.selectColor(textPaint.getColor());
        ProgressBar alphaBar = getBinding().alphaBar;
        int alpha = sticker.alpha;
        TextPanelView textPanel = this.textPanel;
        // 把透明度换算成进度条的进度
        alphaBar.setProgress(TextPanelView.alphaToProgress(textPanel, alpha, textPanel.minAlpha, textPanel.maxAlpha));
        // setChecked fires onCheckedChanged when the state changes, and that writes the same value
        // back into textPaint and invalidates the view.
        getBinding().underlineBox.setChecked(textPaint.isUnderlineText());
        // Italic is detected by -0.5, the exact skew that onCheckedChanged sets.
        getBinding().italicBox.setChecked(textPaint.getTextSkewX() == -0.5F);
        getBinding().strikeBox.setChecked(textPaint.isStrikeThruText());
    }

    public final void styleCheckBox(CheckBox box, int iconRes) {
        // colors holds the accent, the accent at half its alpha, and 0, in the same order as the
        // checked, pressed and 0 entries passed beside them. An accent with alpha 255 gives 127
        // for the second colour.
        int[] colors = new int[3];
        int accent = ResourceUtils.getColor(R.color.colorAccent);
        colors[0] = accent;
        OvalShape shape = new OvalShape();
        ShapeDrawable drawable = new ShapeDrawable(shape);
        int pressedColor = colors[1] = ColorUtils.withAlpha(accent, Color.alpha(accent) >> 1);
        colors[2] = 0;
        Drawable[] drawables = {ColorStateListFactory.createRipple(colors, new int[]{android.R.attr.state_checked, android.R.attr.state_pressed, 0},
                drawable, pressedColor), ResourceUtils.getDrawable(iconRes)};
        LayerDrawable layers = new LayerDrawable(drawables);
        int iconSize = ViewUtils.dp(24);
        // The oval is 1.2 times the 24dp icon. At density 3 that is 72px for the icon and
        // roundToInt(86.4) = 86px for the oval.
        int backgroundSize = MathUtils.roundToInt(iconSize * 1.2F);
        layers.setLayerSize(0, backgroundSize, backgroundSize);
        layers.setLayerSize(1, iconSize, iconSize);
        // Both layers are centered on the box.
        layers.setLayerGravity(0, Gravity.CENTER);
        layers.setLayerGravity(1, Gravity.CENTER);
        box.setBackground(layers);
        // Registers this panel so that each toggle reaches onCheckedChanged.
        box.setOnCheckedChangeListener(this);
    }

    public final TextSettingBinding getBinding() {
        return (TextSettingBinding) binding.getValue();
    }

    @Override
    public final void onColorChanged(int color) {
        TextSticker textSticker = textPanel.getTextSticker();
        if (textSticker != null) {
            int alpha = textSticker.alpha;
            Paint textPaint = textSticker.textPaint;
            textPaint.setColor(color);
            // setColor replaces the paint's alpha with the colour's own alpha, so the sticker's
            // alpha is applied again.
            textPaint.setAlpha(alpha);
            textSticker.view.invalidate();
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Throws NullPointerException if buttonView is null.
        buttonView.getClass();
        TextSticker textSticker = textPanel.getTextSticker();
        if (textSticker != null) {
            View view = textSticker.view;
            Paint textPaint = textSticker.textPaint;
            int id = buttonView.getId();
            // The box is identified by its view id. Each branch changes one paint flag and only
            // invalidates the view, without rebuilding the layout.
            if (id == R.id.font_underline) {
                textPaint.setUnderlineText(isChecked);
                view.invalidate();
                return;
            }
            if (id == R.id.font_italic) {
                // -0.5 is the skew that onTextStickerChanged checks when it ticks the italic box.
                textPaint.setTextSkewX(isChecked ? -0.5F : 0.0F);
                view.invalidate();
                return;
            }
            if (id == R.id.font_strike_through) {
                textPaint.setStrikeThruText(isChecked);
                view.invalidate();
            }
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Integer id;
        // The id is read only when seekBar is not null. Only the text_alpha bar is handled, and
        // any other bar is ignored.
        if (seekBar != null) {
            id = seekBar.getId();
        } else {
            id = null;
        }
        if (id != null && id.intValue() == R.id.text_alpha) {
            TextPanelView textPanel = this.textPanel;
            // 把进度条的进度换算成透明度
            int alpha = TextPanelView.progressToAlpha(textPanel, progress, textPanel.minAlpha, textPanel.maxAlpha);
            TextSticker textSticker = textPanel.getTextSticker();
            if (textSticker != null) {
                // Stored on the sticker so draw() applies it to the stroke, the fill and the emoji
                // spans. The paint is also set now, so the fill colour draw() saves already
                // carries it.
                textSticker.alpha = alpha;
                textSticker.textPaint.setAlpha(alpha);
                textSticker.view.invalidate();
            }
        }
    }
}
