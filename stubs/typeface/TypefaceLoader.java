// [gen-sdk] Stand-in for androidx.core's TypefaceCompat (renamed typeface.TypefaceLoader): impl builds a Typeface from font infos.
// Only the members the app calls; none of them loads, shows or sends anything.
package typeface;

public class TypefaceLoader {
    public static typeface.TypefaceLoader.Impl impl = new Impl();
    /** Builds the typeface of the first font; the host has no font provider, so there is none. */
    public static class Impl {
        public android.graphics.Typeface create(android.content.Context context, androidx.core.provider.FontsContractCompat.FontInfo[] fonts, int style) {
            return null;
        }
    }
}
