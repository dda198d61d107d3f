// [gen-sdk] Stand-in for a holder of a Context (renamed compat.ContextHolder).
// Only the members the app calls; none of them loads, shows or sends anything.
package compat;

public class ContextHolder {
    public Object context;
}
