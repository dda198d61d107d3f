/*
 * Maps Glide ImageType ordinals to case numbers for switch statements: WEBP to 1, WEBP_A to 2,
 * ANIMATED_WEBP to 3, and every other type to 0.
 */
package image.transform;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

/** Switch table for image types. */
public abstract class ImageTypeMapping {
  public static final int[] $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType =
      new int[ImageType.values().length];

  static {
    // Each assignment is wrapped so that an enum constant absent from the loaded library leaves
    // its slot at 0 rather than failing class initialization.
    try {
      $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageType.WEBP.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageType.WEBP_A.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageType.ANIMATED_WEBP.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
  }
}
