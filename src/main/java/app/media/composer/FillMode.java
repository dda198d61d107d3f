package app.media.composer;

/**
 * How the source frame is placed in the output size: fitted inside with bars, scaled to cover
 * (cropping the overflow), stretched to fill both sides, or placed by a CropRegion.
 */
public enum FillMode {
    PRESERVE_ASPECT_FIT,
    PRESERVE_ASPECT_CROP,
    PRESERVE_ASPECT_FILL_XY,
    CUSTOM
}
