/*
 * Value object pairing a display name with a Typeface. Equality and the hash code cover both
 * fields.
 */
package app.sticker;

import android.graphics.Typeface;

public final class FontInfo {
    public final String name;
    public final Typeface typeface;

    public FontInfo(Typeface typeface, String name) {
        this.name = name;
        this.typeface = typeface;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FontInfo)) return false;
        FontInfo fontInfo = (FontInfo) other;
        // Both fields are dereferenced directly, so a null name on this side throws here.
        return name.equals(fontInfo.name) && typeface.equals(fontInfo.typeface);
    }

    @Override
    public final int hashCode() {

        int hash = name.hashCode();

        // Combines the two hashes with the usual multiplier: 31 times the name hash plus the
        // typeface hash.
        return 31 * hash + typeface.hashCode();
    }

    @Override
    public final String toString() {
        return "FontInfo(name=" + name + ", typeface=" + typeface + ")";
    }
}
