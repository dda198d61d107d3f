package image.transform;

import java.io.IOException;

import engine.Resource;

/**
 * An interface for decoding resources.
 *
 * @param <T> The type of the data to decode.
 */
public interface ResourceDecoder<T> {
  /**
   * Returns true if this decoder can decode the given source.
   */
  boolean handles(T source, Options options) throws IOException;

  /**
   * Decodes a resource from the given source.
   *
   * @param source The data to decode.
   * @param width The ideal width for the resource.
   * @param height The ideal height for the resource.
   * @param options A set of options for the decoder.
   */
  Resource decode(
      T source, int width, int height, Options options) throws IOException;


}
