/*
 * ScrollParam variant holding pivotX, pivotY and durationMillis, all fixed at construction.
 */
package app.pipeline2;

public final class SizeParam extends ScrollParam {
    public final float pivotX;
    public final long durationMillis;
    public final float pivotY;

    public SizeParam(float pivotX, float pivotY, long durationMillis) {
        this.pivotX = pivotX;
        this.durationMillis = durationMillis;
        this.pivotY = pivotY;
    }
}
