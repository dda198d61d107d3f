// [gen-sdk] Stand-in for androidx.core's FontsContractCompat.FontInfo (renamed fonts.FontInfo): a font file from a provider and the fetch result.
// Only the members the app calls; none of them loads, shows or sends anything.
package fonts;

public class FontInfo {
    public android.net.Uri uri;
    public int resultCode;
    public FontInfo(android.net.Uri uri, int resultCode) { this.uri = uri; this.resultCode = resultCode; }
}
