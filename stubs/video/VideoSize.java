// [gen-sdk] Stand-in for media3's VideoSize (renamed video.VideoSize).
// Only the members the app calls; none of them loads, shows or sends anything.
package video;

public class VideoSize {
}
