// [gen-sdk] Stand-in for Compose UI's SemanticsModifierNode (renamed app.node.SemanticsModifier).
// Only the members the app calls; none of them loads, shows or sends anything.
package app.node;

public interface SemanticsModifier {
    boolean shouldMergeDescendants();
    boolean shouldClearDescendants();
    void applySemantics(app.semantics.SemanticsConfig config);
}
