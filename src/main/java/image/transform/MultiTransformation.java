package image.transform;

import android.content.Context;

import checks.Preconditions;

import java.security.MessageDigest;
import java.util.Collection;

import com.bumptech.glide.load.engine.Resource;

/**
 * A transformation that chains several other transformations together into one complete
 * transformation.
 */
public final class MultiTransformation<T> implements Transformation<T> {
  public final Collection<? extends Transformation<T>> transformations;

  /**
   * Transformation constructor that iteratively applies the given transformations to the image.
   *
   * @param transformations to apply.
   */
  public MultiTransformation(Collection<? extends Transformation<T>> transformations) {
    // An empty collection is rejected. throw null ensures construction never completes, even if
    // fail returns.
    if (transformations.isEmpty()) {
      Preconditions.fail("MultiTransformation must contain at least one Transformation");
      throw null;
    }
    this.transformations = transformations;
  }

  @Override
  public Resource transform(
      Context context, Resource resource, int outWidth, int outHeight) {
    Resource previous = resource;

    // Each output is the next transformation's input, so iteration order determines the result.
    for (Transformation<T> transformation : transformations) {
      Resource transformed =
          transformation.transform(context, previous, outWidth, outHeight);
      // release intermediate results that are neither the input nor the new result
      if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
        previous.recycle();
      }
      previous = transformed;
    }

    return previous;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Digest order follows iteration order, so the same transformations in another order give a
    // different disk key.
    for (Transformation<T> transformation : transformations) {
      transformation.updateDiskCacheKey(messageDigest);
    }
  }

  @Override
  public boolean equals(Object o) {
    // Equality and hash delegate to the collection's own rules, so a List and a Set holding the
    // same items may differ.
    if (o instanceof MultiTransformation) {
      MultiTransformation<?> other = (MultiTransformation<?>) o;
      return transformations.equals(other.transformations);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return transformations.hashCode();
  }
}
