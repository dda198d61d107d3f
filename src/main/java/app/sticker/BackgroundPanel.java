/*
 * Panel for editing a text sticker's background color and opacity. The constructor creates the
 * binding lazily through CaseDispatcher and wires it up: color picks arrive in onColorChanged and
 * the alpha bar reports to onProgressChanged. Both write into the sticker currently returned by
 * textPanel and invalidate its view. onTextStickerChanged works in the other direction, loading
 * the sticker's color and alpha into the controls.
 */
package app.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.selletra.video.background.ColorListView;
import com.selletra.video.editor.R;
import com.selletra.video.sticker.TextPanelView;

import java.util.Objects;

import ui.binding.TextBackgroundBinding;
import app.permissions.ViewUtils;
import app.result.CaseDispatcher;

public final class BackgroundPanel extends ControlPanel {
    public final lang.LazyValue colorGroup;
    public final TextPanelView textPanel;

    public BackgroundPanel(TextPanelView textPanel, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.textPanel = textPanel;
        colorGroup = new lang.LazyValue(new CaseDispatcher(3, context, this));

        // This panel is passed in as the color callback; it implements OnColorChangedListener
        // through ControlPanel.
        ColorListView.setup(((TextBackgroundBinding) colorGroup.getValue()).colorList, null, R.drawable.ic_baseline_block_24, 0, ViewUtils.dpToPxRounded(36), this, 5);


        ((TextBackgroundBinding) colorGroup.getValue()).backgroundAlpha.setOnSeekBarChangeListener(this);
    }

    @Override
    public final void onTextStickerChanged(TextSticker sticker) {
        // Alpha is mapped to progress over textPanel's minAlpha..maxAlpha range. setProgress fires
        // onProgressChanged, which maps the value back and writes it to the current sticker.
        sticker = Objects.requireNonNull(sticker);
        ((TextBackgroundBinding) colorGroup.getValue()).colorList.selectColor(sticker.backgroundColor);


        ((TextBackgroundBinding) colorGroup.getValue()).backgroundAlpha.setProgress(TextPanelView.valueToProgress(this.textPanel, sticker.backgroundAlpha, this.textPanel.minAlpha, this.textPanel.maxAlpha));
    }

    @Override
    public final void onColorChanged(int color) {
        TextSticker currentTextSticker = this.textPanel.getTextSticker();
        // When no sticker is selected, the picked color is dropped.
        if (currentTextSticker != null) {
            currentTextSticker.backgroundColor = color;
            currentTextSticker.view.invalidate();
        }

    }


    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Integer idx;
        if (seekBar != null) idx = seekBar.getId();
        else idx = null;

        int alpha;
        Integer it = idx;
        // Only the background_alpha bar is handled, and a null bar does nothing. fromUser is not
        // checked, so programmatic setProgress calls also update the sticker.
        if (it != null && it == R.id.background_alpha) {
            alpha = TextPanelView.progressToValue(this.textPanel, progress, this.textPanel.minAlpha, this.textPanel.maxAlpha);
            TextSticker currentTextSticker = this.textPanel.getTextSticker();
            if (currentTextSticker != null) {
                currentTextSticker.backgroundAlpha = alpha;
                currentTextSticker.view.invalidate();
            }
        }

    }
}
