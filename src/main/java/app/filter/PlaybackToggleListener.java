package app.filter;

import android.widget.CompoundButton;

import com.selletra.video.gpuv.player.GPUPlayerView;

import app.player.PlayerCommands;
import app.preview.PreviewPanel;
import app.runnables.RunnableDispatcher;

/**
 * Checked-change handler that starts or pauses playback. Kind 0 drives a PlayerBinder's player and
 * GPU view. Any other kind drives a PreviewPanel's player and fades its overlay out when playback
 * starts.
 */
public final class PlaybackToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public PlaybackToggleListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                PlayerBinder binder = (PlayerBinder) this.target;
                PlayerCommands player = binder.player;
                GPUPlayerView gPUPlayerView = binder.playerView;
                compoundButton.getClass();
                if (isChecked) {
                    // The GL view is resumed before playback starts and paused only after the
                    // player has been paused.
                    gPUPlayerView.onResume();
                    player.play();
                    return;
                }
                player.pause();
                gPUPlayerView.onPause();
                return;
            default:
                PreviewPanel panel = (PreviewPanel) this.target;
                compoundButton.getClass();
                if (isChecked) {
                    ((PlayerCommands) panel.getPlayer()).play();
                    // Checking fades the overlay to transparent and runs a RunnableDispatcher for
                    // the panel when the fade ends; unchecking only pauses and leaves the overlay
                    // as it is.
                    panel.overlay.animate().alpha(0.0F).withEndAction(new RunnableDispatcher(panel, 2)).start();
                    return;
                }
                ((PlayerCommands) panel.getPlayer()).pause();
        }
    }
}
