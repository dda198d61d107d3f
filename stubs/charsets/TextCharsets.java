// [gen-sdk] Stand-in for kotlin.text.Charsets (renamed charsets.TextCharsets).
// Only the members the app calls; none of them loads, shows or sends anything.
package charsets;

public class TextCharsets {
    public static java.nio.charset.Charset utf8 = java.nio.charset.StandardCharsets.UTF_8;
}
