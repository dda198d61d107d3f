// [gen-sdk] Stand-in for a constraint listener with its controller and channel (renamed constraints.ConstraintListener).
// Only the members the app calls; none of them loads, shows or sends anything.
package constraints;

public class ConstraintListener {
    public constraints.ConstraintController controller;
    public channels.StateChannel channel;
}
