/*
 * Passes a VideoFrameRecyclerView to FrameHolderBase and keeps a final reference to the
 * TimelineController it serves.
 */
package app.timeline.ui;

import com.mimevan.video.timeline.widget.VideoFrameRecyclerView;

import app.timeline.base.FrameHolderBase;

/**
 * 时间轴引擎控制器 - 时间轴帧视图持有者
 * 保存控制器引用。
 */
public final class TimelineFrameHolder extends FrameHolderBase {
    /** 时间轴引擎控制器 */
    public final TimelineController controller;

    public TimelineFrameHolder(TimelineController controller, VideoFrameRecyclerView frameView) {
        super(frameView);
        this.controller = controller;
    }
}
