// [gen-sdk] Stand-in for Compose UI's SemanticsConfiguration (renamed app.semantics.SemanticsConfig).
// Only the members the app calls; none of them loads, shows or sends anything.
package app.semantics;

public class SemanticsConfig {
    public boolean mergeDescendants;
    public boolean clearing;
}
