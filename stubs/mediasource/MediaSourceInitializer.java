// [gen-sdk] Stand-in for media3's data-source setter for MediaExtractor/MediaMetadataRetriever (renamed mediasource.MediaSourceInitializer).
// Only the members the app calls; none of them loads, shows or sends anything.
package mediasource;

public interface MediaSourceInitializer {
    void setExtractorSource(android.media.MediaExtractor extractor, Object source) throws java.io.IOException;
    void setRetrieverSource(android.media.MediaMetadataRetriever retriever, Object source);
}
