// [gen-sdk] Stand-in for Compose runtime's mutableStateOf (renamed state.StateFactory): a plain holder here.
// Only the members the app calls; none of them loads, shows or sends anything.
package state;

public class StateFactory {
    public static Object create(Object value, Object policy) { return new java.util.concurrent.atomic.AtomicReference<Object>(value); }
}
