// [gen-sdk] Stand-in for androidx.emoji2's MetadataRepo (renamed emojidata.EmojiMetadata): the emoji typeface and its metadata.
// Only the members the app calls; none of them loads, shows or sends anything.
package emojidata;

public class EmojiMetadata {
    public android.graphics.Typeface typeface;
    public Object metadata;
    public EmojiMetadata(android.graphics.Typeface typeface, Object metadata) { this.typeface = typeface; this.metadata = metadata; }
}
