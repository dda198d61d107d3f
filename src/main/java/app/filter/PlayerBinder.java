/*
 * Binds one ExoPlayer, built in the constructor, to a GPUPlayerView and a play/pause check box.
 * attach puts the player into the view and its renderer, loads the clip through applyClip, sizes
 * the view from the clip, and then lets the check box resume or pause the view. As a lifecycle
 * observer it resumes and pauses the view along with its host, unchecks the box on pause, and
 * stops and releases the player on destroy. onPlayerError shows a failure toast.
 */
package app.filter;

import android.content.Context;
import android.util.Size;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.selletra.video.gpuv.player.GPUPlayerView;

import java.util.ArrayList;
import java.util.Objects;

import core.AppContext;
import app.permissions.ViewUtils;
import app.picker.ClipInfo;
import app.player.VideoSurfaceListener;
import app.volume.MediaUtils;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerBinder implements LifecycleEventObserver, Player.Listener {
    public final CheckBox checkBox;
    public final GPUPlayerView playerView;
    public final ExoPlayer player;
    public final Context context;

    /**
     * Both views must be non-null. The player is built from the view's context and belongs to this
     * binder.
     */
    public PlayerBinder(GPUPlayerView playerView, CheckBox checkBox) {
        this.playerView = (GPUPlayerView) Objects.requireNonNull(playerView);
        this.checkBox = (CheckBox) Objects.requireNonNull(checkBox);
        context = this.playerView.getContext();
        player = new ExoPlayer.Builder(context).build();
    }

    public final void attach(ClipInfo clip) {
        // Keeps the video surface below the window's own UI but above other media surfaces.
        playerView.setZOrderOnTop(false);
        playerView.setZOrderMediaOverlay(true);
        // A player already on the view is stopped and released before it is replaced. Errors are
        // ignored because the reference is overwritten right after.
        if (playerView.player != null) {
            try {
                playerView.player.stop();
                playerView.player.release();
            } catch (Exception e) {
                // the previous player is dropped either way
            }
        }
        playerView.player = player;
        player.addListener(new VideoSurfaceListener(playerView));

        // The renderer keeps its own player reference, which is set alongside the view's.
        playerView.renderer.player = player;

        applyClip(clip);
        // clip.size() is a pair whose first and second numbers become the width and height of the
        // view's video size.
        playerView.setVideoSize(new Size(((Number) clip.size().getFirst()).intValue(), ((Number) clip.size().getSecond()).intValue()));

        // Checking the box resumes the view's rendering and unchecking pauses it. The listener is
        // installed only after the clip is loaded.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> {
            if (isChecked) playerView.onResume();
            else playerView.onPause();
        };

        checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Replaces the playlist with a single source for the clip and loops it (repeat mode 2 is
     * Player.REPEAT_MODE_ALL). clip.volume is divided by 100, so 50 becomes 0.5f. prepare is
     * called only when the player reports the command as available.
     */
    public final void applyClip(ClipInfo clip) {
        clip = (ClipInfo) Objects.requireNonNull(clip);
        ArrayList mediaItems = new ArrayList<>();
        mediaItems.add(MediaUtils.createMediaSource(clip, null));
        player.setMediaItems(mediaItems);
        player.setRepeatMode(2);
        player.setVolume(clip.volume / 100f);
        if (player.isCommandAvailable(Player.COMMAND_PREPARE)) {
            player.prepare();
        }
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Events other than resume, pause and destroy are ignored. On pause the box is unchecked
        // so it matches the paused view; if it was checked, its listener calls onPause a second
        // time.
        switch (event) {
            case ON_RESUME: {
                playerView.onResume();
                break;
            }
            case ON_PAUSE: {
                playerView.onPause();
                checkBox.setChecked(false);
                break;
            }
            case ON_DESTROY: {
                // After destroy the binder cannot play again, because the player field is final
                // and that instance has been released.
                try {
                    player.stop();
                    player.release();
                } catch (Exception e) {
                    AppContext.isDebug();
                }
                break;
            }
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        Objects.requireNonNull(error);
        ViewUtils.showFailureToast();
    }
}
