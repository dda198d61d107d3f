/*
 * Handles a click on one audio clip row, and the constructor used decides the action. The (holder,
 * viewHolder, clip) order sets mode 0, and the (holder, clip, viewHolder) order sets mode 1. Mode
 * 0 plays the clip through the holder's lazily created audio player, then stops the holder's
 * player and pauses the holder. Mode 1 opens a volume dialog for the clip.
 */
package app.audio.range;

import android.view.View;
import android.widget.ImageView;

import app.media.BaseMediaActivity;
import app.media.bridge.ViewHolder;
import app.picker.ClipInfo;
import app.videocut.TimelineCallback;
import app.volume.ClipVolumeDialog;
import app.volume.SimpleAudioPlayer;

public final class AddAudioClickListener implements View.OnClickListener {
    public final ViewHolder binding;
    public final ClipInfo item;
    public final int mode;
    public final AudioClipHolder holder;

    /**
     * This argument order selects mode 0; the other constructor's order selects mode 1.
     */
    public AddAudioClickListener(AudioClipHolder audioClipHolder, ViewHolder viewHolder, ClipInfo clipInfo) {
        this.mode = 0;
        this.holder = audioClipHolder;
        this.binding = viewHolder;
        this.item = clipInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AudioClipHolder audioClipHolder = this.holder;
                ((SimpleAudioPlayer) audioClipHolder.lazyController.getValue()).play(((ImageView) this.binding.coverImage).getForeground(), this.item);
                // The first click in mode 0 creates the shared player through lazyController.
                // Playback of the clip starts before the holder's own player is stopped and the
                // holder is paused.
                audioClipHolder.player.stopPlayback();
                audioClipHolder.pause();
                return;
            default:
                AudioClipHolder audioClipHolder2 = this.holder;
                BaseMediaActivity baseMediaActivity = audioClipHolder2.context;
                ClipInfo clipInfo = this.item;
                ViewHolder viewHolder = this.binding;
                // The dialog's callback is built from the same clip, row and holder that this
                // listener was given.
                TimelineCallback timelineCallback = new TimelineCallback(clipInfo, viewHolder, audioClipHolder2, 3);
                ClipVolumeDialog clipVolumeDialog = new ClipVolumeDialog(baseMediaActivity, clipInfo, 0, timelineCallback, 8);
                clipVolumeDialog.show();
                return;
        }
    }

    public AddAudioClickListener(AudioClipHolder audioClipHolder, ClipInfo clipInfo, ViewHolder viewHolder) {
        this.mode = 1;
        this.holder = audioClipHolder;
        this.item = clipInfo;
        this.binding = viewHolder;
    }
}
