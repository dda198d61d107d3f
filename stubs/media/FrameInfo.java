// [gen-sdk] Stand-in for media3's FrameInfo (renamed media.FrameInfo).
// Only the members the app calls; none of them loads, shows or sends anything.
package media;

public class FrameInfo {
}
