package app.timeline.ui;

/**
 * TimeLine播放器UI - 播放器定位接口
 */
public interface PlayerSeeker {
    /**
     * 按偏移定位播放器
     */
    void seek(long offset);
}
