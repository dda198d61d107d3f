// [gen-sdk] Stand-in for a shrunk Compose animatable (u.b_2): its current value c().
// Only the members the app calls; none of them loads, shows or sends anything.
package u;

public class b_2 {
    public float value;
    public Object c() { return value; }
}
