// Stand-in for a renamed SDK-internal type used by app/guide/TaggedHandler (one role of that merged class).
// An event delivered to each registered listener.
package util;

public interface ListenerEvent {
    void invoke(Object listener);
}
