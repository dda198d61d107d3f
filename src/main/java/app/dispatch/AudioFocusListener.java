/*
 * Audio focus listener with two modes set by kind. Mode 0 hands every focus change to f8_2.a. Any
 * other mode treats target as an hb1 and maps each change to an hb1.b call. When focus is gained
 * or lost, it also posts message 33 on the handler of the PlayerInternal held in hb1.f, and it
 * skips that post when hb1.f is null.
 */
package app.dispatch;

import android.media.AudioManager;

import com.google.android.gms.internal.ads.hb1;
import com.inmobi.media.f8_2;

import player.PlayerInternal;

import text.HashUtils;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final int kind;
    public final Object target;

    public AudioFocusListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        switch (kind) {
            case 0:
                f8_2.a((f8_2) target, focusChange);
                return;
            default:
                final hb1 focusManager = (hb1) target;
                // Gain posts arg1 1, permanent loss posts -1 and transient loss posts 0; a
                // duckable transient loss posts nothing and only calls b(4).
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        focusManager.b(2);
                        final PlayerInternal session = (PlayerInternal) focusManager.f;
                        if (session != null) {
                            session.handler.obtainMessage(33, 1, 0).sendToTarget();
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        final PlayerInternal player = (PlayerInternal) focusManager.f;
                        if (player != null) {
                            player.handler.obtainMessage(33, -1, 0).sendToTarget();
                        }
                        // Unlike the other cases, on permanent loss the message is posted first,
                        // and only then are a() and b(1) called.
                        focusManager.a();
                        focusManager.b(1);
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        final PlayerInternal transientPlayer = (PlayerInternal) focusManager.f;
                        if (transientPlayer != null) {
                            transientPlayer.handler.obtainMessage(33, 0, 0).sendToTarget();
                        }
                        focusManager.b(3);
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        focusManager.b(4);
                        break;
                    default:
                        // Any other code, such as AUDIOFOCUS_GAIN_TRANSIENT, is only logged under
                        // the tag AudioFocusManager and calls nothing on hb1.
                        HashUtils.log(focusChange, "Unknown focus change type: ", "AudioFocusManager");
                        break;
                }
        }
    }
}
