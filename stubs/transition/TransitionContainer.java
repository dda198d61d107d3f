// [gen-sdk] Stand-in for a view container in a transition (renamed transition.TransitionContainer).
// Only the members the app calls; none of them loads, shows or sends anything.
package transition;

public class TransitionContainer {
    public android.view.ViewGroup container;
    public android.view.View view;
}
