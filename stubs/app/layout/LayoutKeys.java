// [gen-sdk] Stand-in for Compose UI's layout composition-local keys (renamed app.layout.LayoutKeys).
// Only the members the app calls; none of them loads, shows or sends anything.
package app.layout;

public class LayoutKeys {
    public static Object KEY = new Object();
}
