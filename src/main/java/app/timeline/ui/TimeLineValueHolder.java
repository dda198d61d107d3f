package app.timeline.ui;

/**
 * A child view of the timeline layout that draws from the shared {@link TimeLineValue}: the
 * controller hands the value to every holder, then calls onAttach on the visible ones.
 */
public interface TimeLineValueHolder {
    void setTimeLineValue(TimeLineValue value);

    void onAttach();
}
