package app.timeline.ui;

/**
 * TimeLine选择区域UI - 拖拽监听接口
 */
public interface DragListener {
    /**
     * 拖动结束
     */
    void onDragEnd();

    /**
     * 拖动更新（按偏移量）
     */
    boolean onDrag(long startOfffset, long endOffset, boolean offsetOnly);

    /**
     * 开始拖动
     */
    void onDragBegin();
}
