// Stand-in for a renamed SDK-internal type used by app/guide/TaggedHandler (one role of that merged class).
// Playback state snapshot handed to PlaybackStats.
package media;

public class StateSnapshot {
}
