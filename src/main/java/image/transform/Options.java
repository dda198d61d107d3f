package image.transform;

import java.security.MessageDigest;

import cache.CachedHashCodeArrayMap;

/**
 * A mapping from {@link Option} to Object instances used to modify the decoding of resources.
 *
 * <p>Used as a {@link Key} that is keyed using {@link #updateDiskCacheKey(MessageDigest)}.
 */
public final class Options implements Key {

  /**
   * Starts with capacity 0. Entries are matched by Option key alone.
   */
  public final CachedHashCodeArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>(0);

  /**
   * Feeds every option's key bytes and value into the given {@link MessageDigest}.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Each stored entry feeds its key bytes and value to the digest through that option's updater,
    // in map storage order.
    for (int i = 0; i < values.size; i++) {
      Option<?> option = (Option<?>) values.keyAt(i);
      Object value = values.valueAt(i);
      CacheKeyUpdater updater = option.updater;
      // key bytes are encoded lazily and cached on the option
      if (option.keyBytes == null) {
        option.keyBytes = option.key.getBytes(Key.CHARSET);
      }
      updater.update(option.keyBytes, value, messageDigest);
    }
  }

  /**
   * Returns the value set for the given {@link Option} (even if the value is
   * {@code null}), or the {@link Option}'s default value if no value has been set.
   *
   * @param option The option whose value we want.
   */
  public <T> Object getOptionValue(Option<T> option) {
    // containsKey is used instead of a null check, so an explicitly stored null overrides the
    // option's default.
    return values.containsKey(option) ? values.get(option) : option.value;
  }

  @SuppressWarnings({"unchecked", "PMD.UselessParentheses"})
  @Override

  public boolean equals(Object o) {
    // Compares only explicitly set entries. Defaults never stored in the map do not count.
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
