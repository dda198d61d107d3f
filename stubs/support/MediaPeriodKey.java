// [gen-sdk] Stand-in for media3's MediaSource.MediaPeriodId (renamed support.MediaPeriodKey).
// Only the members the app calls; none of them loads, shows or sends anything.
package support;

public class MediaPeriodKey {
}
