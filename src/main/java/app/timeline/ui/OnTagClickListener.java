package app.timeline.ui;

import java.util.List;

import model.Segment;

/** Taps on the tag line: one tag, or several tags that share the tapped label. */
public interface OnTagClickListener {
    void onItemClick(Segment item);

    void onItemsClick(List<Segment> items);
}
