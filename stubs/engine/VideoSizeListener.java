// Stand-in for a renamed SDK-internal type used by app/guide/TaggedHandler (one role of that merged class).
package engine;

public interface VideoSizeListener {
    void onVideoDimensions(media.VideoDimensions size);
}
