// Stand-in for MediaItem.ClippingConfiguration.Builder of the ExoPlayer copy inside
// play-services-ads (renamed yt): a = startPositionUs, b(us) = setEndPositionUs. The int argument
// selects the builder variant and is kept.
package com.google.android.gms.internal.ads;

public final class yt {
    public final int kind;
    public long a;
    public long endPositionUs = Long.MIN_VALUE;
    public boolean relativeToLiveWindow;
    public boolean relativeToDefaultPosition;
    public boolean startsAtKeyFrame;

    public yt(int kind) {
        this.kind = kind;
    }

    public yt b(long endPositionUs) {
        if (endPositionUs != Long.MIN_VALUE && endPositionUs < 0) throw new IllegalArgumentException();
        this.endPositionUs = endPositionUs;
        return this;
    }
}
