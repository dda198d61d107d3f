package image.transform;

/** An interface to identify an {@link FileEncoder}'s encode strategy at runtime. */
public interface EncoderStrategyProvider<T> extends FileEncoder<T> {
  /**
   * Lets the encode strategy vary with the options passed at encode time.
   */
  int getEncodeStrategy(Options options);
}
