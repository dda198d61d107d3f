/*
 * Adapts the PlayerSeeker interface to a SimpleMediaPlayer by updating its time labels and seek
 * bar for a given offset.
 */
package app.timeline.ui;

import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

/**
 * TimeLine播放器UI - 播放器定位桥接
 * 将逻辑偏移转为播放器进度与时间文字的更新。
 */
public final class PlayerSeekBridge implements PlayerSeeker {
    /** 关联播放器 */
    public final SimpleMediaPlayer player;

    public PlayerSeekBridge(SimpleMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void seek(long offset) {
        // The labels are updated against the player's total duration first, then the seek bar is
        // moved to the same offset.
        player.updateTimeLabels(offset, player.getTotalDurationMs());
        player.updateSeekBarProgress(offset);
    }
}
