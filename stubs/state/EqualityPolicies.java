// [gen-sdk] Stand-in for Compose runtime's structural equality policy (renamed state.EqualityPolicies).
// Only the members the app calls; none of them loads, shows or sends anything.
package state;

public class EqualityPolicies {
    public static Object DEFAULT = new Object();
}
