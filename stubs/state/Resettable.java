// [gen-sdk] Stand-in for a resettable component of a shrunk library (renamed state.Resettable).
// Only the members the app calls; none of them loads, shows or sends anything.
package state;

public interface Resettable {
    void reset();
}
