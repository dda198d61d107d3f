/*
 * Drag callback for the trim area's two handles. It moves the pending preview clip's start or end
 * by the drag delta, snaps the new value to a frame, and clamps it. It then resizes the select
 * area to the clip's duration, optionally shifts the timeline offset to compensate, and refreshes
 * the timeline. The controller's seekPending flag is raised for the length of a drag.
 */
package app.timeline.ui;

import app.timeline.base.DragCallbackBase;
import app.timeline.model.TimelineClip;

/**
 * 时间轴引擎控制器 - 选择区域拖拽回调
 * 拖拽裁剪区域两端时，实时调整时间轴 offset 并刷新时间轴。
 */
public final class SelectAreaDragCallback extends DragCallbackBase {
    /** 时间轴引擎控制器 */
    public final TimelineController controller;
    /** 时间轴数值 */
    public final TimeLineValue timeLineValue;
    /** 缩放比例 */
    public final float scale;

    public SelectAreaDragCallback(TimelineController controller) {
        this.controller = controller;
        // The TimeLineValue is captured once at construction, so a value the controller swaps in
        // later is not seen here.
        this.timeLineValue = controller.timeLineView.getTimeLineValue();
        // Scale is fixed at 1.0, so the multiplications and divisions by it below leave deltas
        // unchanged.
        this.scale = 1.0F;
    }

    @Override
    public long getHandleOffset() {
        return controller.getSelectArea().getEventHandle().dragOffset;
    }

    @Override
    public TimeLineValue getValueSource() {
        return timeLineValue;
    }

    @Override
    public void onDragEnd() {
        controller.seekPending = false;
    }

    @Override
    public void onDragBegin() {
        // Seeking stays marked pending from drag begin until onDragEnd clears it.
        controller.seekPending = true;
        if (controller.pendingPreview == null) {
            return;
        }
        // With a preview present, the inherited drag range is widened to 0 through Long.MAX_VALUE;
        // the clamps in onDrag then bound the movement.
        rangeMin = 0;
        rangeMax = Long.MAX_VALUE;
    }

    /**
     * 拖拽主逻辑
     *
     * @param deltaStart     起始手柄偏移增量（毫秒）
     * @param deltaEnd       结束手柄偏移增量（毫秒）
     * @param keepStartPoint 是否保持起始点不动（true 则用滚动补偿）
     * @return 是否有位移
     */
    @Override
    public boolean onDrag(long deltaStart, long deltaEnd, boolean keepStartPoint) {
        // A call with no movement counts as handled, so the caller keeps auto-scrolling.
        if (isZeroDelta(deltaStart, deltaEnd)) {
            return true;
        }
        TimelineClip preview = controller.pendingPreview;
        if (preview == null) {
            return false;
        }
        float f2 = scale;
        TimeLineValue timeLineValue = this.timeLineValue;
        // Only one handle moves per call; when both deltas are non-zero, the start delta wins and
        // deltaEnd is ignored.
        if (deltaStart != 0) {
            long previousStart = preview.startTime;
            preview.startTime += (long) (f2 * deltaStart);
            long snapped = snapToFrame(controller.getSelectArea().getStartTime(), deltaStart < 0);
            // The start shifts by the distance between the select area's snapped and unsnapped
            // start, moving toward the earlier frame when dragging left.
            preview.startTime = preview.startTime + (snapped - controller.getSelectArea().getStartTime());
            if (preview.startTime < 0) {
                preview.startTime = 0L;
            }
            // Keeps at least minDuration between start and end; with endTime 5000 and minDuration
            // 1000, a start pushed to 4500 is clamped to 4000.
            if (preview.startTime > preview.endTime - timeLineValue.minDuration) {
                preview.startTime = preview.endTime - timeLineValue.minDuration;
            }
            // The area keeps its start and takes the preview's new duration as its width.
            controller.getSelectArea().setEndTime(controller.getSelectArea().getStartTime() + preview.getDuration());
            long delta = preview.startTime - previousStart;
            // When the start point is kept, the timeline offset moves back by the clip's actual
            // change, clamped at 0. For example, offset 300 and a delta of 500 give 0.
            if (keepStartPoint) {
                timeLineValue.setOffset(timeLineValue.offset - (long) (delta / f2));
                if (timeLineValue.offset < 0) {
                    timeLineValue.setOffset(0L);
                }
            }
            TimelineController.refreshTimeline(controller);
            // A zero delta means the clamps absorbed the drag, and false tells the caller to stop
            // auto-scrolling.
            if (delta == 0) {
                return false;
            }
        } else if (deltaEnd != 0) {
            long previousEnd = preview.endTime;
            preview.endTime += (long) (f2 * deltaEnd);
            // The area end is synced before snapping, so snapToFrame sees the dragged end rather
            // than the old one.
            controller.getSelectArea().setEndTime(controller.getSelectArea().getStartTime() + preview.getDuration());
            long snapped = snapToFrame(controller.getSelectArea().getEndTime(), deltaEnd < 0);
            preview.endTime = preview.endTime + (snapped - controller.getSelectArea().getEndTime());
            // The minimum-length clamp runs before the maxEndTime clamp, so maxEndTime wins if the
            // two conflict.
            if (preview.endTime < preview.startTime + timeLineValue.minDuration) {
                preview.endTime = preview.startTime + timeLineValue.minDuration;
            }
            if (preview.endTime > preview.maxEndTime) {
                preview.endTime = preview.maxEndTime;
            }
            // The area is resynced after clamping, so its width matches the final duration.
            controller.getSelectArea().setEndTime(controller.getSelectArea().getStartTime() + preview.getDuration());
            long delta = preview.endTime - previousEnd;
            // Unlike the start branch, the offset here is advanced only when the start point is
            // not kept.
            if (!keepStartPoint) {
                timeLineValue.setOffset(timeLineValue.offset + (long) (delta / f2));
                if (timeLineValue.offset < 0) {
                    timeLineValue.setOffset(0L);
                }
            }
            TimelineController.refreshTimeline(controller);
            if (delta == 0) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }
}
