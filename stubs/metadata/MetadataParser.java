// [gen-sdk] Stand-in for androidx.emoji2's MetadataListReader (renamed metadata.MetadataParser).
// Only the members the app calls; none of them loads, shows or sends anything.
package metadata;

public class MetadataParser {
    public static Object parse(java.nio.ByteBuffer buffer) { return buffer; }
}
