// [gen-sdk] Stand-in for a view transition operation (renamed transition.TransitionOperation).
// Only the members the app calls; none of them loads, shows or sends anything.
package transition;

public class TransitionOperation extends operations.PendingOperation {
}
