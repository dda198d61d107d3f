/*
 * Builds a player for an audio clip holder when invoked. Mode 0 creates a SimpleAudioPlayer for
 * the holder's context, and any other mode builds one through PlayerBuilder.
 */
package app.audio.range;

import kotlin.jvm.functions.Function0;
import app.player.PlayerBuilder;
import app.volume.SimpleAudioPlayer;

public final class AddAudioLazyFactory implements Function0 {
    public final AudioClipHolder holder;
    public final int mode;

    public AddAudioLazyFactory(AudioClipHolder audioClipHolder, int mode) {
        this.mode = mode;
        this.holder = audioClipHolder;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return new SimpleAudioPlayer(this.holder.context, -1);
            default:
                return new PlayerBuilder(this.holder.context).build();
        }
    }
}
