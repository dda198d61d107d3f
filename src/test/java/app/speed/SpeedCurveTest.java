package app.speed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;

/** The curve export's time remap (SpeedCurve) and its point rules (CurveSpeedSpec.normalize). */
public class SpeedCurveTest {

    @Test
    public void aSteadyCurveDividesTheLengthByItsSpeed() {
        CurveSpeedSpec twice = new CurveSpeedSpec(Arrays.asList(new CurveSpeedPoint(0, 2f), new CurveSpeedPoint(4_000_000, 2f)));
        assertEquals(2_000_000, twice.getCurve().remapTime(4_000_000));
        CurveSpeedSpec half = new CurveSpeedSpec(Arrays.asList(new CurveSpeedPoint(0, 0.5f), new CurveSpeedPoint(4_000_000, 0.5f)));
        assertEquals(8_000_000, half.getCurve().remapTime(4_000_000));
    }

    @Test
    public void normalizeSortsDropsNegativeTimesAndClampsRates() {
        CurveSpeedSpec spec = new CurveSpeedSpec(Arrays.asList(new CurveSpeedPoint(3_000_000, 8f),
                new CurveSpeedPoint(-1, 2f), new CurveSpeedPoint(0, 0.01f), new CurveSpeedPoint(3_000_000, 1f)));
        assertEquals(Arrays.asList(new CurveSpeedPoint(0, 0.1f), new CurveSpeedPoint(3_000_000, 5f)), spec.normalize().points);
    }
}
