/*
 * Back-press callback that toggles the linked SimpleMediaPlayer's fullscreen mode when the system
 * dispatches a back press to it.
 */
package app.timeline.ui;

import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

import androidx.activity.OnBackPressedCallback;

/**
 * TimeLine播放器UI - 返回键回调
 * 拦截返回键并切换全屏。
 */
public final class BackPressCallback extends OnBackPressedCallback {
    /** 关联播放器 */
    public final SimpleMediaPlayer player;

    public BackPressCallback(SimpleMediaPlayer player) {
        // Passing false creates the callback disabled, so it intercepts no back press until
        // something calls setEnabled(true).
        super(false);
        this.player = player;
    }

    /**
     * 切换全屏
     */
    @Override
    public void handleOnBackPressed() {
        SimpleMediaPlayer.toggleFullscreen(player);
    }
}
