/*
 * Names a value for an Options map and is identified by key alone. equals and hashCode ignore
 * value and updater, so two options with the same key are treated as the same option. memory
 * builds one with the shared defaultUpdater, and keyBytes stays null until Options fills it
 * lazily.
 */
package image.transform;

import android.text.TextUtils;

import checks.Preconditions;
import app.support.PathFactory;

public final class Option<T> {
  public static final PathFactory defaultUpdater = new PathFactory(11);

  public volatile byte[] keyBytes;
  public final String key;
  public final T value;
  public final CacheKeyUpdater<T> updater;

  public Option(
      String key, T value, CacheKeyUpdater<T> updater) {
    // Rejects null and empty keys, since the key is the option's whole identity.
    if (TextUtils.isEmpty(key)) {
      Preconditions.fail("Must not be null or empty");
      throw null;
    }
    this.key = key;
    this.value = value;
    this.updater = updater;
  }

  @SuppressWarnings("unchecked")
  public static <T> Option<T> memory(T value, String key) {
    // The raw cast lets the single shared updater serve options of any value type.
    return new Option<T>(key, value, (CacheKeyUpdater) defaultUpdater);
  }

  @SuppressWarnings({"unchecked", "PMD.UselessParentheses"})
  @Override

  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{"
        + "key='"
        + key
        +
        '\''
        + '}';
  }
}
