// [gen-sdk] Stand-in for a video-size event (renamed player.VideoSizeEvent).
// Only the members the app calls; none of them loads, shows or sends anything.
package player;

public class VideoSizeEvent {
    public video.VideoSize size;
    public VideoSizeEvent(video.VideoSize size) { this.size = size; }
}
