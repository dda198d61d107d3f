// Stand-in for an item of the media-grid picker module (not part of this build); type 1 is a video.
package pickerui;

public class MediaItem {
    public int type;
}
