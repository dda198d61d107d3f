/*
 * Base class for scrollable sticker-editing panels that take color, sticker-change and seek bar
 * callbacks. Touch tracking start and stop are final no-ops, so subclasses react only to progress
 * changes.
 */
package app.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.SeekBar;

import app.background.ui.OnColorChangedListener;

public abstract class ControlPanel extends ScrollView implements OnColorChangedListener, TextStickerListener, SeekBar.OnSeekBarChangeListener {
    public ControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
