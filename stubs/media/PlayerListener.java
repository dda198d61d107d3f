// Stand-in for a renamed SDK-internal type used by app/guide/TaggedHandler (one role of that merged class).
// Listener of player state changes (media info, tracks, captions, playback settings).
package media;

import java.util.List;

public interface PlayerListener {
    default void onMediaInfoChanged(MediaInfo info) {
    }

    default void onTracksChanged(TrackSet tracks) {
    }

    default void onCaptionGroup(text.CaptionGroup group) {
    }

    default void onPlaybackSettingsChanged(PlaybackSettings settings) {
    }

    default void onCaptions(List<?> captions) {
    }
}
