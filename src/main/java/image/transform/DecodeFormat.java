package image.transform;

/**
 * A set of preferred formats for decoding resources.
 *
 * <p>{@link #PREFER_ARGB_8888} is the default. {@link #PREFER_RGB_565} uses less memory for
 * opaque images.
 */
public enum DecodeFormat {
  /** Use {@link android.graphics.Bitmap.Config#ARGB_8888} for image decoding. */
  PREFER_ARGB_8888,
  /** Prefer {@link android.graphics.Bitmap.Config#RGB_565} for image decoding. */
  PREFER_RGB_565;

  /**
   * DEFAULT aliases PREFER_ARGB_8888, so changing it changes decoding wherever DEFAULT is used.
   */
  public static final DecodeFormat DEFAULT = PREFER_ARGB_8888;
}
