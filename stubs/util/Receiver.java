// Stand-in for a renamed SDK-internal type used by app/guide/TaggedHandler (one role of that merged class).
package util;

public interface Receiver {
    void accept(Object value);
}
