package result;

/** Receives one value (for example the list of picked uris). */
public interface ValueListener {
    void handle(Object value);
}
