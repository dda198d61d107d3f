// [gen-sdk] Stand-in for Compose's fling friction (renamed physics.FrictionDefaults).
// Only the members the app calls; none of them loads, shows or sends anything.
package physics;

public class FrictionDefaults {
    public static float FRICTION = 0.015f;
}
