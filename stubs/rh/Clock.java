// Stand-in for the app's media3 SpeedProvider over a speed curve (shrunk rh.Clock, built from a
// SpeedCurve): the speed at a source time is the curve's speed there, as the screen's forecast uses it.
package rh;

import app.speed.SpeedCurve;

public class Clock implements q4.x0_2.SpeedProvider {
    public final SpeedCurve curve;

    public Clock(SpeedCurve curve) {
        this.curve = curve;
    }

    @Override
    public float getSpeed(long timeUs) {
        return (float) curve.speeds[curve.findSegment(timeUs)];
    }

    @Override
    public long getNextSpeedChangeTimeUs(long timeUs) {
        int next = curve.findSegment(timeUs) + 1;
        return next < curve.breakpoints.length ? curve.breakpoints[next] : -9223372036854775807L;
    }
}
