/*
 * Value pair of an image vector and an int of config flags. Equality, hashing and the text form
 * are all built from both fields.
 */
package app.theme;

import text.StringBuilderUtils;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ImageVectorEntry {

    public final ImageVector vector;
    public final int configFlags;

    public ImageVectorEntry(ImageVector imageVector, int configFlags) {
        this.vector = imageVector;
        this.configFlags = configFlags;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null and objects of other types compare unequal.
        ImageVectorEntry entry = other instanceof ImageVectorEntry ? (ImageVectorEntry) other : null;
        return entry != null && this.vector.equals(entry.vector) && this.configFlags == entry.configFlags;
    }

    @Override
    public final int hashCode() {
        // Vector hash times 31 plus the flags: a vector hash of 2 with flags 5 gives 67.
        return Integer.hashCode(this.configFlags) + (this.vector.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ImageVectorEntry(imageVector=");
        sb.append(this.vector);
        sb.append(", configFlags=");
        return StringBuilderUtils.appendClosing(sb, this.configFlags, ')');
    }
}
