package app.timeline.ui;

/**
 * TimeLine选择区域UI - 选区标记接口
 */
public interface SelectionMarker {
}
