/*
 * Supplies timeline parts from a controller by kind. Kinds 0 to 7 look up a child of the
 * controller's timelineLayout by id: setStart, setEnd, the add-tag view, ruler, tag line, mute
 * icon, select area and frame list. Any other kind creates a new SelectAreaDragCallback for the
 * controller. Each invoke repeats the lookup, and a cast throws if the found view has another
 * type.
 */
package app.timeline.ui;

import android.widget.ImageView;

import com.selletra.video.editor.R;
import com.mimevan.video.timeline.widget.AddTagView;
import com.mimevan.video.timeline.widget.RulerView;
import com.mimevan.video.timeline.widget.SelectAreaView;
import com.mimevan.video.timeline.widget.TagLineView;
import com.mimevan.video.timeline.widget.VideoFrameRecyclerView;

import kotlin.jvm.functions.Function0;

public final class ViewProvider implements Function0 {

    /**
     * Picks what invoke returns; values of 8 and above, or negative ones, give the drag callback.
     */
    public final int kind;

    public final TimelineController holder;

    @Override
    public final Object invoke() {
        TimelineController controller = holder;
        switch (kind) {
            case 0:
                return controller.timelineLayout.findViewById(R.id.setStart);
            case 1:
                return controller.timelineLayout.findViewById(R.id.setEnd);
            case 2:
                return (AddTagView) controller.timelineLayout.findViewById(R.id.addTag);
            case 3:
                return (RulerView) controller.timelineLayout.findViewById(R.id.rulerView);
            case 4:
                return (TagLineView) controller.timelineLayout.findViewById(R.id.tagView);
            case 5:
                return (ImageView) controller.timelineLayout.findViewById(R.id.mute_video);
            case 6:
                return (SelectAreaView) controller.timelineLayout.findViewById(R.id.selectAreaView);
            case 7:
                return (VideoFrameRecyclerView) controller.timelineLayout.findViewById(R.id.rvFrame);
            default:
                return new SelectAreaDragCallback(controller);
        }
    }

    public ViewProvider(TimelineController controller, int kind) {
        this.kind = kind;
        holder = controller;
    }
}
