/*
 * Measures an offset and shrinks it by an error amount, either as a whole or along one axis,
 * depending on the kind.
 */
package app.pipeline2;

// kind 0 works on the whole offset, kind 1 only on x, any other kind only on y.
public final class AxisOffset {

    public final int kind;

    public AxisOffset(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 0 returns the offset's distance, and every other kind returns the absolute value of one
     * component.
     */
    public final float measure(long offset) {
        switch (this.kind) {
            case 0: return geometry.TimeSpan.distance(offset);
            case 1: return Math.abs(geometry.TimeSpan.x(offset));
            default: return Math.abs(geometry.TimeSpan.y(offset));
        }
    }

    /**
     * Kind 0 divides each component by the distance to get a direction, scales that direction by
     * the error and subtracts the result from the offset.
     */
    public final long adjust(long offset, float error) {
        switch (this.kind) {
            case 0: {
                float magnitude = geometry.TimeSpan.distance(offset);
                return geometry.TimeSpan.minus(offset, geometry.TimeSpan.times(
                        dispatch.ColorUtils.packFloats(geometry.TimeSpan.x(offset) / magnitude,
                                geometry.TimeSpan.y(offset) / magnitude),
                        error));
            }
            // The error is taken off x toward zero and y is kept: x = -5 with error 2 gives -3.
            // Math.signum(0) is 0, so a zero x stays unchanged.
            case 1:
                return dispatch.ColorUtils.packFloats(
                        geometry.TimeSpan.x(offset) - Math.signum(geometry.TimeSpan.x(offset)) * error,
                        geometry.TimeSpan.y(offset));
            default:
                return dispatch.ColorUtils.packFloats(
                        geometry.TimeSpan.x(offset),
                        geometry.TimeSpan.y(offset) - Math.signum(geometry.TimeSpan.y(offset)) * error);
        }
    }
}
