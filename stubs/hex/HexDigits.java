// [gen-sdk] Stand-in for okio's hex digit helper (renamed hex.HexDigits).
// Only the members the app calls; none of them loads, shows or sends anything.
package hex;

public class HexDigits {
    public static int digitValue(char c) { if (c >= '0' && c <= '9') return c - '0'; if (c >= 'a' && c <= 'f') return c - 'a' + 10; if (c >= 'A' && c <= 'F') return c - 'A' + 10; throw new IllegalArgumentException("Unexpected hex digit: " + c); }
}
