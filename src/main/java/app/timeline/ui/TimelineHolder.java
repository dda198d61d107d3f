/*
 * Holds a reference to a timeline constraint layout, set once at construction.
 */
package app.timeline.ui;

import com.mimevan.video.timeline.widget.VideoTimelineConstraintLayout;

final public class TimelineHolder {

    public final VideoTimelineConstraintLayout layout;

    public TimelineHolder(VideoTimelineConstraintLayout layout) {
        this.layout = layout;
    }
}
