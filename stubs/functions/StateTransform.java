// [gen-sdk] Stand-in for a state transform (renamed functions.StateTransform).
// Only the members the app calls; none of them loads, shows or sends anything.
package functions;

public interface StateTransform {
    Object apply(Object state);
}
