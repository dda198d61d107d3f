// [gen-sdk] Stand-in for okio's Base64 alphabet (renamed bytes.Base64Tables).
// Only the members the app calls; none of them loads, shows or sends anything.
package bytes;

public class Base64Tables {
    public static byte[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
}
