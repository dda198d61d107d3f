// [gen-sdk] Stand-in for Compose UI's CompositionLocal consumer node (renamed app.values.ValueNode): the values it reads, by key.
// Only the members the app calls; none of them loads, shows or sends anything.
package app.values;

public class ValueNode {
    public java.util.Map<Object, Object> values = new java.util.HashMap<>();
}
