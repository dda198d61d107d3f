package image.transform;

/**
 * Preferred color space.
 *
 * <p>See {@link android.graphics.ColorSpace.Named} for various representations.
 */
public enum ColorSpace {
  /** SRGB. */
  SRGB,
  /** DisplayP3. */
  DISPLAY_P3,
}
