package app.media2;

import app.collect.FrozenList;
import app.mediacore.MediaEntry;
import app.mediacore.TrackInfo;

/**
 * Mutable holder of playback fields; nothing here sets or checks them.
 */
public final class PlaybackState {
    public FrozenList timeline;

    public SourceInfo source;

    public long positionUs;

    public MediaEntry format;

    public TrackInfo trackGroup;

    public int index;

    public boolean isLive;

    public boolean isPaused;
}
