// [gen-sdk] Stand-in for a track payload (renamed tracks.TrackPayload).
// Only the members the app calls; none of them loads, shows or sends anything.
package tracks;

public class TrackPayload {
}
