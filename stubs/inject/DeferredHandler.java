// [gen-sdk] Stand-in for Firebase components' Deferred.DeferredHandler (renamed inject.DeferredHandler).
// Only the members the app calls; none of them loads, shows or sends anything.
package inject;

public interface DeferredHandler {
    void handle(inject.InstanceProvider provider);
}
