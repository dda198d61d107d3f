/*
 * One object serves as the media3 player listener, a layout-change listener and a click listener
 * for a SimpleMediaPlayer, forwarding each event to that player's methods. Video size and layout
 * changes lead to aspect-ratio or rotation updates. Playback-state changes and clicks go to the
 * stop handler. Errors are only logged.
 */
package app.timeline.ui;

import android.view.TextureView;
import android.view.View;

import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

import app.permissions.ViewUtils;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

/**
 * TimeLine播放器UI - 播放器事件监听
 * 同时处理播放器回调、布局变化与点击事件。
 */
public final class PlayerEventListener implements Player.Listener, View.OnLayoutChangeListener, View.OnClickListener {
    /** 关联播放器 */
    public final SimpleMediaPlayer player;

    public PlayerEventListener(SimpleMediaPlayer player) {
        this.player = player;
    }

    /**
     * 视频尺寸变化时重新计算比例
     */
    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // Throws NullPointerException on a null size before anything is logged.
        videoSize.getClass();
        ViewUtils.logDebug("Player", "onVideoSizeChanged() videoSize:" + videoSize);
        // An unknown size carries no dimensions to build a ratio from, so it is ignored.
        if (videoSize.equals(VideoSize.UNKNOWN)) {
            return;
        }
        SimpleMediaPlayer player = this.player;
        // State 1 is Player.STATE_IDLE, so the ratio is only recomputed while the player is
        // buffering, ready or ended.
        if (SimpleMediaPlayer.playerOf(player).getPlaybackState() != 1) {
            player.updateAspectRatio();
        }
    }

    /**
     * 播放状态变化
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        ViewUtils.logDebug("SimpleMediaPlayer", "onPlaybackStateChanged() playbackState:" + playbackState);
        // State changes pass false to the stop handler, while user clicks on the switcher or
        // surface pass true.
        player.getStopHandler().update(false);
    }

    /**
     * 点击 surfaceView/切换按钮/全屏按钮时的处理
     */
    @Override
    public void onClick(View view) {
        view.getClass();
        SimpleMediaPlayer player = this.player;
        // A click on either the switcher or the surface view has the same effect; the fullscreen
        // toggle is checked only after these two.
        if (view.equals(SimpleMediaPlayer.switcherOf(player)) || view.equals(SimpleMediaPlayer.surfaceViewOf(player))) {
            player.getStopHandler().update(true);
            return;
        }
        if (view.equals(SimpleMediaPlayer.toggleOf(player))) {
            SimpleMediaPlayer.toggleFullscreen(player);

        }
    }

    /**
     * 视图布局改变时重新适配
     */
    @Override
    public void onLayoutChange(View view, int i2, int i3, int i6, int i7, int i8, int i9, int i10, int i11) {
        view.getClass();
        // A TextureView gets the stored rotation re-applied after its bounds change; any other
        // view takes the aspect-ratio path below.
        boolean z4 = view instanceof TextureView;
        SimpleMediaPlayer player = this.player;
        if (z4) {
            SimpleMediaPlayer.applyRotation((TextureView) view, SimpleMediaPlayer.rotationDegreesOf(player));
            return;
        }
        // After the ratio is updated, the player view listener is detached from the aspect-ratio
        // layout, so that layout's later layout passes no longer reach it.
        player.updateAspectRatio();

        View aFrameLayout = SimpleMediaPlayer.aspectRatioLayoutOf(player);
        View.OnLayoutChangeListener listener = player.getPlayerViewListener();
        aFrameLayout.removeOnLayoutChangeListener(listener);
    }

    /**
     * 播放出错
     */
    @Override
    public void onPlayerError(PlaybackException exoPlaybackException) {
        exoPlaybackException.getClass();
        // Errors are logged by code name, numeric code and message; playback is not retried here.
        ViewUtils.logDebug("SimpleMediaPlayer", "onPlayerError() error:" + exoPlaybackException.getErrorCodeName() + " " + exoPlaybackException.errorCode + " " + exoPlaybackException.getMessage());
    }
}
