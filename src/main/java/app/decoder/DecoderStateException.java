/*
 * Unchecked exception raised when an input buffer cannot grow to the size a write needs.
 */
package app.decoder;

public final class DecoderStateException extends IllegalStateException {
  public DecoderStateException(String message) {
    super(message);
  }
}
