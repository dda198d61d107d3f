// [gen-sdk] Stand-in for a deferred action (renamed tasks.DeferredAction).
// Only the members the app calls; none of them loads, shows or sends anything.
package tasks;

public class DeferredAction {
    public Runnable action;
    public static void execute(DeferredAction self) { if (self.action != null) self.action.run(); }
}
