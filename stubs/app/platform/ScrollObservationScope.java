// [gen-sdk] Stand-in for Compose UI's ScrollObservationScope (renamed): the scroll ranges of a semantics node and their last seen values.
// Only the members the app calls; none of them loads, shows or sends anything.
package app.platform;

public class ScrollObservationScope {
    public int semanticsNodeId;
    public app.platform.AccessibilityDelegate.ScrollAxisRange horizontalScrollAxisRange;
    public app.platform.AccessibilityDelegate.ScrollAxisRange verticalScrollAxisRange;
    public Float oldXValue;
    public Float oldYValue;
}
