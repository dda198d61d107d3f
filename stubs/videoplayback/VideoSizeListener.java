// [gen-sdk] Stand-in for media3's video-size listener (renamed videoplayback.VideoSizeListener).
// Only the members the app calls; none of them loads, shows or sends anything.
package videoplayback;

public interface VideoSizeListener {
    void onVideoSizeChanged(video.VideoSize size);
}
