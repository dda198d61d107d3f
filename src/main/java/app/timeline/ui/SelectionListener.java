/*
 * Callbacks for receiving a TimeLineValue and for attach and detach notifications.
 */
package app.timeline.ui;

/**
 * TimeLine选择区域UI - 选择监听接口
 */
public interface SelectionListener {
    /**
     * 设置时间轴数值
     */
    void setTimeLineValue(TimeLineValue value);

    void onAttach();

    void onDetach();
}
