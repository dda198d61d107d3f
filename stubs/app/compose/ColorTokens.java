// [gen-sdk] Stand-in for Compose UI's Offset constants (renamed app.compose.ColorTokens).
// Only the members the app calls; none of them loads, shows or sends anything.
package app.compose;

public class ColorTokens {
    public static long origin = 0L;
}
