package app.player;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TrapezoidInterpolatorTest {
    @Test
    public void rampsInHoldsAndRampsOut() {
        TrapezoidInterpolator fade = new TrapezoidInterpolator(0.2f, 0.8f);
        assertEquals(0.5f, fade.getInterpolation(0.1f), 1e-6);
        assertEquals(1f, fade.getInterpolation(0.5f), 1e-6);
        assertEquals(0.5f, fade.getInterpolation(0.9f), 1e-6);
        assertEquals(0f, fade.getInterpolation(1.5f), 1e-6);
    }

    @Test
    public void zeroLengthRampsDoNotDivideByZero() {
        TrapezoidInterpolator fade = new TrapezoidInterpolator(0f, 1f);
        assertEquals(1f, fade.getInterpolation(0f), 1e-6);
        assertEquals(1f, fade.getInterpolation(1f), 1e-6);
    }
}
