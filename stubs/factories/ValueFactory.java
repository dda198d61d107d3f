// [gen-sdk] Stand-in for a supplier of one value (renamed factories.ValueFactory).
// Only the members the app calls; none of them loads, shows or sends anything.
package factories;

public interface ValueFactory {
    Object get();
}
