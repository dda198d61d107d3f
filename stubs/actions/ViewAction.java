// [gen-sdk] Stand-in for androidx.core's AccessibilityViewCommand (renamed actions.ViewAction).
// Only the members the app calls; none of them loads, shows or sends anything.
package actions;

public interface ViewAction {
    boolean perform(android.view.View view);
}
