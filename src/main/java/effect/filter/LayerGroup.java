package effect.filter;

import java.util.List;

import render.ClockSource;

/** A filter made of child filters drawn in order; the composers pass time and fades down to them. */
public class LayerGroup extends ClockSource {
    public final List<ClockSource> children;

    public LayerGroup(List<ClockSource> children) {
        this.children = children;
    }
}
