/*
 * Sets the stop flag on a SeekState while holding that state's monitor, then calls
 * notifyStateChanged after the lock is released.
 */
package app.timeline.core;

/**
 * 时间轴引擎控制器 - 播放器状态更新器
 * 在状态对象上加锁置停止标记，随后通知状态变化。
 */
public final class PlayerStateUpdater {
    /** 被更新的定位状态 */
    public final SeekState seeker;

    public PlayerStateUpdater(SeekState state) {
        this.seeker = state;
    }

    public final void run() {
        synchronized (seeker) {
            seeker.stopRequested = true;
        }
        seeker.notifyStateChanged();
    }
}
