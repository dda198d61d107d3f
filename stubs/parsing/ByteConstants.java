// [gen-sdk] Stand-in for media3's byte constants (renamed parsing.ByteConstants).
// Only the members the app calls; none of them loads, shows or sends anything.
package parsing;

public class ByteConstants {
    public static byte[] VALUES = new byte[0];
}
