// [gen-sdk] Stand-in for a video renderer (renamed videoplayback.VideoRenderer).
// Only the members the app calls; none of them loads, shows or sends anything.
package videoplayback;

public class VideoRenderer {
    public videoplayback.VideoSizeListener videoSizeListener;
}
