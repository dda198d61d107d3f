/*
 * Holds a segment index and a selected flag, both fixed at construction.
 */
package app.cutter.events;

public final class SegmentSpec {
    public final int index;
    public final boolean selected;

    public SegmentSpec(int i, boolean z) {
        this.index = i;
        this.selected = z;
    }
}
