/*
 * Holds one curve control point, a source time paired with a playback rate, with value-based
 * equality, hashing and text form.
 */
package app.speed;

public final class CurveSpeedPoint {
    public final long sourceTimeUs;
    public final float rate;

    public CurveSpeedPoint(long sourceTimeUs, float rate) {
        this.sourceTimeUs = sourceTimeUs;
        this.rate = rate;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CurveSpeedPoint) {
                CurveSpeedPoint curveSpeedPoint = (CurveSpeedPoint) obj;
                // Float.compare makes NaN rates equal to each other and keeps 0.0 and -0.0 apart,
                // which is consistent with Float.hashCode.
                return this.sourceTimeUs == curveSpeedPoint.sourceTimeUs && Float.compare(this.rate, curveSpeedPoint.rate) == 0;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Float.hashCode(this.rate) + (Long.hashCode(this.sourceTimeUs) * 31);
    }

    public final String toString() {
        return "CurveSpeedPoint(sourceTimeUs=" + this.sourceTimeUs + ", rate=" + this.rate + ')';
    }
}
