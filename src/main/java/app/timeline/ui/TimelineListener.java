package app.timeline.ui;

/**
 * TimeLine选择区域UI - 时间轴监听接口
 */
public interface TimelineListener {
    /**
     * 开始
     */
    void onStart();

    /**
     * 停止
     */
    void onStop();
}
