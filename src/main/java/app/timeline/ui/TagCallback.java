/*
 * Callback that binds a tag segment to timeline state and formats values as text.
 */
package app.timeline.ui;

import app.videocut.TimelineCallback;
import model.Segment;

public interface TagCallback {
    void bindTag(Segment tag, TimelineCallback state);

    String formatValue(Object value);
}
