/*
 * One click listener class serves three player buttons, and the action code given at construction
 * picks the behaviour. Action 0 toggles mute, 1 calls the pending callback's onStart, and any
 * other value calls its onStop.
 */
package app.speed;

import android.view.View;

import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

import app.timeline.ui.TimelineListener;

public final class PlayerClickListener implements View.OnClickListener {
    public final int action;
    public final SimpleMediaPlayer player;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // The view's selected state doubles as the mute flag: selected sets volume 0 and
                // deselected restores volume 1.
                view.setSelected(!view.isSelected());
                this.player.setVolume(view.isSelected() ? 0.0F : 1.0F);
                break;
            }
            case 1: {
                // getPendingCallback may return null, and then the click does nothing.
                TimelineListener pendingCallback = this.player.getPendingCallback();
                if (pendingCallback != null) {
                    pendingCallback.onStart();
                }
                break;
            }
            default: {
                SimpleMediaPlayer simpleMediaPlayer = this.player;
                // As in case 1, a null callback makes the click a no-op.
                TimelineListener pendingCallback = simpleMediaPlayer.getPendingCallback();
                if (pendingCallback != null) {
                    pendingCallback.onStop();

                    break;
                }

                break;
            }
        }
    }

    public PlayerClickListener(SimpleMediaPlayer simpleMediaPlayer, int i) {
        this.action = i;
        this.player = simpleMediaPlayer;
    }
}
