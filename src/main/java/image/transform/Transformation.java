package image.transform;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for applying transformations to a resource.
 *
 * @param <T> The type of the data to transform.
 */
public interface Transformation<T> extends Key {
  /**
   * Transform the given resource and return a new transformed resource.
   *
   * @param context The context.
   * @param resource The {@link Resource} containing the data to be transformed.
   * @param outWidth The ideal width to use when generating the transformed object.
   * @param outHeight The ideal height to use when generating the transformed object.
   */
  Resource transform(Context context,
      Resource resource,
      int outWidth,
      int outHeight);

}
