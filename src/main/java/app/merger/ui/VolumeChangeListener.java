/*
 * Seek bar listener shared by AudioAdapter's volume bars. It reads the clip and the label that
 * convert stored as tags on the bar, writes the new volume into the clip, tells the shared player
 * to apply it and updates the label. The player update runs even when a bar is missing either tag.
 */
package app.merger.ui;

import android.widget.SeekBar;
import android.widget.TextView;

import app.picker.ClipInfo;
import app.volume.SimpleAudioPlayer;
import app.widgets.SeekBarListener;

import com.selletra.video.editor.R;

public final class VolumeChangeListener extends SeekBarListener {
    public final AudioAdapter adapter;

    public VolumeChangeListener(AudioAdapter audioAdapter) {
        this.adapter = audioAdapter;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        if (seekBar != null) {
            Object tag = seekBar.getTag(R.id.volume);
            TextView textView = null;
            if (!(tag instanceof ClipInfo)) {
                tag = null;
            }
            ClipInfo clipInfo = (ClipInfo) tag;
            if (clipInfo != null) {
                clipInfo.volume = i;
            }
            ((SimpleAudioPlayer) this.adapter.rangeHelper.getValue()).updateVolume();
            Object tag2 = seekBar.getTag(R.id.volume_text);
            if (tag2 instanceof TextView) {
                textView = (TextView) tag2;
            }
            if (textView != null) {
                AudioAdapter.setVolumeLabel(textView, i);
            }
        }
    }
}
