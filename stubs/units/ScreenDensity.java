// [gen-sdk] Stand-in for Compose's Density (renamed units.ScreenDensity).
// Only the members the app calls; none of them loads, shows or sends anything.
package units;

public class ScreenDensity {
    public float value = 1f;
    public float density() { return value; }
}
