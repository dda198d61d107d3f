// Stand-in for a renamed SDK-internal type used by app/guide/TaggedHandler (one role of that merged class).
// Playback statistics collector (media3 analytics): totals of rendered and dropped frames.
package analytics;

public class PlaybackStats {
    public media.StateSnapshot latestState;
    public int renderedTotal;
    public int droppedTotal;
}
