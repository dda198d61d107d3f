package app.player;

import android.util.Size;

import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

import com.selletra.video.gpuv.player.GPUPlayerView;

/**
 * Player listener of a GPU player view: when the decoded video's size becomes known or changes,
 * the view gets it, so the frame keeps its aspect ratio in the preview.
 */
public final class VideoSurfaceListener implements Player.Listener {
    public final GPUPlayerView playerView;

    public VideoSurfaceListener(GPUPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        if (videoSize.width <= 0 || videoSize.height <= 0) {
            return;
        }
        // A rotated stream reports its size before rotation; the preview shows it upright.
        boolean rotated = videoSize.unappliedRotationDegrees == 90 || videoSize.unappliedRotationDegrees == 270;
        playerView.setVideoSize(rotated ? new Size(videoSize.height, videoSize.width) : new Size(videoSize.width, videoSize.height));
    }
}
