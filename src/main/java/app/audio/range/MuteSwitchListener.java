/*
 * Reacts to a clip's enable switch. It stores the new state on the clip and destroys the holder's
 * audio player if one was ever created. It then pauses the holder, stops its playback and reloads
 * the clip with the id given at construction.
 */
package app.audio.range;

import android.widget.CompoundButton;

import lang.LazyValue;
import app.picker.ClipInfo;
import app.volume.SimpleAudioPlayer;

public final class MuteSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final long id;
    public final ClipInfo item;
    public final AudioClipHolder holder;

    public MuteSwitchListener(ClipInfo clipInfo, AudioClipHolder audioClipHolder, long id) {
        this.item = clipInfo;
        this.holder = audioClipHolder;
        this.id = id;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        compoundButton.getClass();
        ClipInfo clipInfo = this.item;
        // The clip's enabled field is updated before loadClip runs below.
        clipInfo.enabled = checked;
        AudioClipHolder audioClipHolder = this.holder;
        LazyValue lazyValue = audioClipHolder.lazyController;
        // isInitialized prevents the lazy value from creating a player only to destroy it at once.
        if (lazyValue.isInitialized()) {
            SimpleAudioPlayer audioPlayer = (SimpleAudioPlayer) lazyValue.getValue();
            audioPlayer.getClass();
            audioPlayer.onDestroy(audioClipHolder.context);
        }
        audioClipHolder.pause();
        audioClipHolder.player.stopPlayback();
        audioClipHolder.loadClip(clipInfo, this.id);
    }
}
