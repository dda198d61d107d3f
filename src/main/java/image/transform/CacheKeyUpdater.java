package image.transform;

import java.security.MessageDigest;

/**
 * Interface for updating a cache key with some content.
 *
 * @param <T> The type of the data to be used to update the cache key.
 */
public interface CacheKeyUpdater<T> {
  /**
   * Update the cache key with the given {@link MessageDigest} and keyBytes.
   *
   * @param keyBytes The encoded key to update the {@link MessageDigest} with.
   * @param value The data to use to update the cache key.
   * @param messageDigest The {@link MessageDigest} to update.
   */
  void update(byte[] keyBytes, T value, MessageDigest messageDigest);
}
