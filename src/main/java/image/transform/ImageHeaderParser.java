package image.transform;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** A class for parsing various meta-data from image headers. */
public interface ImageHeaderParser {
  /**
   * Returns the {@link ImageType} of the image provided by the given {@link InputStream}.
   *
   * @throws IOException if the stream cannot be read.
   */
  ImageType getType(InputStream is) throws IOException;

  /**
   * Returns the {@link ImageType} of the image provided by the given {@link ByteBuffer}.
   *
   * @throws IOException if the buffer cannot be read.
   */
  ImageType getType(ByteBuffer byteBuffer) throws IOException;

  /**
   * Returns the orientation for the image provided by the given {@link InputStream}.
   *
   * @param is The {@link InputStream} to read data from.
   * @param arrayPool A byte array pool to use to increase the efficiency of the retrieval operation.
   * @throws IOException if the stream cannot be read.
   */
  int getOrientation(InputStream is, ArrayPool arrayPool) throws IOException;

  /**
   * Returns the orientation for the image provided by the given {@link ByteBuffer}.
   *
   * @param byteBuffer The {@link ByteBuffer} to read data from.
   * @param arrayPool A byte array pool to use to increase the efficiency of the retrieval
   *     operation.
   * @throws IOException if the buffer cannot be read.
   */
  int getOrientation(ByteBuffer byteBuffer, ArrayPool arrayPool)
      throws IOException;

}
