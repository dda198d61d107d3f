// [gen-sdk] Stand-in for a track handler (renamed support.TrackHandler).
// Only the members the app calls; none of them loads, shows or sends anything.
package support;

public interface TrackHandler {
    void handleTrack(tracks.TrackPayload payload);
}
