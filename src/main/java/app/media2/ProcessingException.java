/*
 * A checked exception that carries only a message, with no cause.
 */
package app.media2;

public final class ProcessingException extends Exception {
    public ProcessingException(String message) {
        super(message);
    }
}
