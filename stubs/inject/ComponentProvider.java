// [gen-sdk] Stand-in for Firebase components' Provider (renamed inject.ComponentProvider).
// Only the members the app calls; none of them loads, shows or sends anything.
package inject;

public interface ComponentProvider {
    Object get();
}
