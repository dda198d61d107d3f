// [gen-sdk] Stand-in for Compose UI's LookaheadDelegate (renamed): its placement scope.
// Only the members the app calls; none of them loads, shows or sends anything.
package app.node;

public class LookaheadDelegate {
    public Object placementScope;
}
