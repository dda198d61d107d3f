// [gen-sdk] Stand-in for Compose's fling inflection point (renamed physics.InflectionDefaults).
// Only the members the app calls; none of them loads, shows or sends anything.
package physics;

public class InflectionDefaults {
    public static float INFLECTION = 0.35f;
}
