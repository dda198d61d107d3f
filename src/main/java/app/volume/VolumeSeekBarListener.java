/*
 * Applies a list row's seek bar to its clip. Each bar carries its ClipInfo and its percent label
 * as view tags, so one listener serves every row. Each change writes the progress into the clip's
 * volume, asks the dialog's player to update its volume and refreshes the label.
 */
package app.volume;

import android.widget.SeekBar;
import android.widget.TextView;

import com.selletra.video.editor.R;

import app.filter.ItemAdapter;
import app.picker.ClipInfo;
import app.widgets.SeekBarListener;

public final class VolumeSeekBarListener extends SeekBarListener {
    public final VolumeDialog dialog;

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar != null) {
            int volumeTagId = R.id.volume;
            // A missing tag or one of another type is skipped by itself. The player update runs
            // even when no clip tag is found.
            Object tag = seekBar.getTag(volumeTagId);

            ClipInfo clip = null;
            if (tag instanceof ClipInfo) clip = (ClipInfo) tag;

            if (clip != null) clip.volume = progress;


            dialog.getController().updateVolume();

            Object tag2 = seekBar.getTag(R.id.audio_volume);
            TextView label = null;
            if (tag2 instanceof TextView) label = (TextView) tag2;

            if (label != null) {
                ItemAdapter.setPercentLabel(label, progress);
            }
        }
    }

    public VolumeSeekBarListener(VolumeDialog volumeDialog, ItemAdapter itemAdapter) {
        this.dialog = volumeDialog;
    }
}
