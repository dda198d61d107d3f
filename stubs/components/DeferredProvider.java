// [gen-sdk] Stand-in for Firebase components' OptionalProvider (renamed components.DeferredProvider).
// Only the members the app calls; none of them loads, shows or sends anything.
package components;

public class DeferredProvider {
    public static inject.InstanceProvider EMPTY = () -> null;
    public inject.InstanceProvider delegate = EMPTY;
    public inject.DeferredHandler handler;
}
