/*
 * Limits trim-handle dragging on a tag line made of several segments. Before a drag, it bounds the
 * range by the end of the previous segment and the start of the next one. For each delta it syncs
 * the select area to the active segment. It then either redraws or shifts the timeline offset, and
 * in both cases notifies the timeline layout.
 */
package app.timeline.ui;

import com.mimevan.video.timeline.widget.SelectAreaView;
import com.mimevan.video.timeline.widget.TagLineView;

import java.util.List;

import app.timeline.base.TagLineRangeBase;
import model.Segment;

/**
 * TimeLine选择区域UI - 标签线范围助手
 * 负责在多段标签线中根据相邻segment限制拖拽范围。
 */
public final class TagLineRangeHelper extends TagLineRangeBase {
    /** 关联选择区域 */
    public final SelectAreaView selectArea;

    public TagLineRangeHelper(SelectAreaView selectArea, TagLineView field) {
        super(field);
        this.selectArea = selectArea;
    }

    @Override
    public long getHandleOffset() {
        return selectArea.getEventHandle().dragOffset;
    }

    @Override
    public TimeLineValue getValueSource() {
        // The value is looked up through the timeline layout on every call rather than cached.
        return SelectAreaView.timelineLayoutOf(selectArea).getTimeLineValue();
    }

    /**
     * 按偏移调整选区（同步到当前segment，并通知外部）
     *
     * @param timeOffset 时间偏移（毫秒）
     * @param notify     为 true 时只重绘，否则同步平移时间轴偏移
     */
    @Override
    public void applyDelta(long timeOffset, boolean notify) {
        // A zero delta skips the refresh, the resync and the change notification entirely.
        if (timeOffset == 0) return;
        SelectAreaView selectArea = this.selectArea;
        // The tag line is refreshed before the active segment is read, so the bounds copied below
        // are current.
        SelectAreaView.tagLineViewOf(selectArea).refresh();

        Segment activeItem = SelectAreaView.tagLineViewOf(selectArea).getActiveItem();
        if (activeItem != null) {
            selectArea.setStartTime(activeItem.start);
            selectArea.setEndTime(activeItem.end);
        }
        if (notify) {
            selectArea.invalidate();
        } else {
            TimeLineValue value = getValueSource();
            // The timeline offset shifts by the same time delta, keeping the area under the finger
            // as it scrolls.
            value.setOffset(value.offset + timeOffset);
        }
        SelectAreaView.timelineLayoutOf(selectArea).notifyTimelineChanged();
    }

    @Override
    public void onDragBegin() {
        SelectAreaView selectArea = this.selectArea;
        List<Segment> sortData = SelectAreaView.tagLineViewOf(selectArea).getSortData();
        Segment activeItem = SelectAreaView.tagLineViewOf(selectArea).getActiveItem();
        // Throws NullPointerException if the tag line has no sorted data.
        sortData.getClass();
        int indexOf = sortData.indexOf(activeItem);
        
        rangeMax = getValueSource().duration;
        // Segments 0–1000, 2000–3000 and 4000–5000 with the middle one active give index 1, so
        // rangeMin is 1000 and rangeMax becomes 4000. An active segment missing from the list
        // gives index −1, so rangeMin is 0 and rangeMax is the first segment's start.
        rangeMin = indexOf <= 0 ? 0L : sortData.get(indexOf - 1).end;

        // 后面还有片段时，拖动不能越过下一个片段的起点
        if (sortData.size() > ++indexOf) {
            rangeMax = sortData.get(indexOf).start;
        }
    }
}
