// [gen-sdk] Stand-in for Firebase components' LazySet (renamed components.LazySet).
// Only the members the app calls; none of them loads, shows or sends anything.
package components;

public class LazySet {
    public java.util.Set<Object> values;
    public java.util.Set<Object> pendingProviders = new java.util.HashSet<>();
}
