package app.media.composer;

/**
 * Placement of the source for FillMode.CUSTOM: the offset of the crop centre from the frame
 * centre, in units of half the crop size, and the crop size in source pixels.
 */
public final class CropRegion {
    public final float translateX;
    public final float translateY;
    public final float width;
    public final float height;

    public CropRegion(float translateX, float translateY, float width, float height) {
        this.translateX = translateX;
        this.translateY = translateY;
        this.width = width;
        this.height = height;
    }
}
