// Stand-in for the app's media3 SpeedProvider over a speed curve (shrunk rh.Clock, built from a
// SpeedCurve); kept as the curve for the (stand-in) transformer.
package rh;

public class Clock {
    public final Object curve;

    public Clock(Object curve) {
        this.curve = curve;
    }
}
