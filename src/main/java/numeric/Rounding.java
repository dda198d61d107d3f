package numeric;

/** Rounding to whole numbers (kotlin.math's roundToLong for Java callers). */
public final class Rounding {
    private Rounding() {
    }

    /** The nearest long, halves rounded up. */
    public static long roundToLong(double value) {
        return Math.round(value);
    }
}
