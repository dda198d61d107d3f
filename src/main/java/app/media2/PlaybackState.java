/*
 * Mutable holder for playback fields with no logic. Each field starts at Java's default of null,
 * zero or false until a caller sets it.
 */
package app.media2;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import com.google.common.collect.ImmutableList;

public final class PlaybackState {
    public ImmutableList timeline;

    public SourceInfo source;

    public long positionUs;

    public Format format;

    public TrackGroup trackGroup;

    public int index;

    public boolean isLive;

    public boolean isPaused;
}
