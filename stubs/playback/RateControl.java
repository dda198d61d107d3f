// Stand-in for a media3 speed provider: the playback rate at a time and the time of the next rate
// change (C.TIME_UNSET when none).
package playback;

public interface RateControl {
    float getRate(long time);

    long getTimeout(long time);
}
