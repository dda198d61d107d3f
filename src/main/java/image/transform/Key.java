package image.transform;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * An interface for uniquely identifying an object.
 *
 * <p>{@link #equals(Object)} and {@link #hashCode()} compare in memory;
 * {@link #updateDiskCacheKey(MessageDigest)} feeds the disk cache key.
 */
public interface Key {
  /**
   * Shared charset for turning string keys into digest bytes. Changing it changes every disk cache
   * key built with it.
   */
  public static final Charset CHARSET = Charset.forName("UTF-8");

  /**
   * Accumulates data unique to this object into the given {@link MessageDigest}.
   *
   * @param messageDigest An {@link MessageDigest} to update with unique data.
   */
  void updateDiskCacheKey(MessageDigest messageDigest);

  /** Compares the contents of the two objects. */
  @Override
  boolean equals(Object o);

  /** Returns a hashcode built from the contents of the object. */
  @Override
  int hashCode();
}
