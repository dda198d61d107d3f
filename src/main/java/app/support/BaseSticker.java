package app.support;

import app.media2.PlaybackState;

/** A named, releasable processor that follows the playback state and can be reset. */
public interface BaseSticker {
    void release();

    String getName();

    void onStateChanged(PlaybackState state);

    void reset();
}
