// [gen-sdk] Stand-in for media3 listener event data (renamed media.EventData).
// Only the members the app calls; none of them loads, shows or sends anything.
package media;

public class EventData {
}
