// [gen-sdk] Stand-in for media3's Timeline (renamed media.TimelineSnapshot).
// Only the members the app calls; none of them loads, shows or sends anything.
package media;

public class TimelineSnapshot {
}
