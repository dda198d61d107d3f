/*
 * Unchecked exception that carries only a message string and no cause.
 */
package video.compose;

public final class ExtractException extends RuntimeException {
    public ExtractException(String message) {
        super(message);
    }
}
