/*
 * Seek bar listener that applies filter intensity: only changes made by the user are written into
 * the current ClockSource filter, and the filter list's switcher is then turned on if it was off.
 */
package app.filter;

import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.selletra.video.filter.FilterListView;

import render.ClockSource;
import app.widgets.SeekBarListener;

public final class FilterIntensityListener extends SeekBarListener {
    public final FilterListView listView;
    /**
     * Null until set from outside; while it is null, moving the bar changes no filter but can
     * still turn the switcher on.
     */
    public ClockSource filter;

    public FilterIntensityListener(FilterListView filterListView) {
        this.listView = filterListView;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by setProgress in code are ignored, so restoring a bar's position does not
        // alter the filter or the switcher.
        if (fromUser) {
            ClockSource clockSource = this.filter;
            if (clockSource != null)
                clockSource.intensity = progress;
            CompoundButton compoundButton = this.listView.getSwitcher();
            if (compoundButton != null && !compoundButton.isChecked())
                compoundButton.setChecked(true);
        }
    }
}
