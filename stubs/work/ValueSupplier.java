// [gen-sdk] Stand-in for a value supplier (renamed work.ValueSupplier).
// Only the members the app calls; none of them loads, shows or sends anything.
package work;

public interface ValueSupplier {
    Object compute() throws Exception;
}
