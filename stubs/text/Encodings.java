// [gen-sdk] Stand-in for kotlin.text.Charsets defaults (renamed text.Encodings).
// Only the members the app calls; none of them loads, shows or sends anything.
package text;

public class Encodings {
    public static java.nio.charset.Charset DEFAULT = java.nio.charset.StandardCharsets.UTF_8;
}
