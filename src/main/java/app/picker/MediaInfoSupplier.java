/*
 * Computes one derived property of a ClipInfo each time invoke() runs, chosen by type: displayed
 * dimensions, size labels, file-extension checks, source folder name, media type or the Uri to
 * load. Case 0 and the default case read the same width, height and rotation fields and differ
 * only in returning a Size or a Pair. The label in case 1 is built from getDimensions() and
 * getSizeText() of the same item.
 */
package app.picker;

import android.net.Uri;
import android.os.Build;
import android.util.Size;

import java.io.File;

import app.compat.ResourceUtils;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;
import app.documents.MediaType;
import text.StringParseUtils;
import text.StringUtils;

// class ClipInfo's General Supplier
public final class MediaInfoSupplier implements Function0 {
    /**
     * Selects which value invoke() derives: 0 Size, 1 size label, 2 byte-size text, 3 GIF check, 4
     * JPG check, 5 supported image, 6 folder name, 7 MediaType, 8 Glide Uri, any other the
     * width/height Pair.
     */
    public final int type;
    public final ClipInfo item;

    public MediaInfoSupplier(int type, ClipInfo item) {
        this.type = type;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        boolean supported = false;
        ClipInfo item = this.item;
        switch (type) {
            case 0:
                { // Size
                    int width = item.width;
                    int height = item.height;
                    int rotation = item.rotation;
                    // swap the sides when rotated by 90 or 270 degrees
                    if (rotation >= 0 && rotation / 90 % 2 != 0) {
                        int swap = height;
                        height = width;
                        width = swap;
                    }
                    return new Size(width, height);
                }
            case 1:
                { // SizeLabel
                    String label;
                    // Audio has no frame, so its label is only the size text. Other media get a
                    // width*height prefix, with each side passed through i0, followed by " | " and
                    // the size text.
                    if (item.isAudio()) {
                        label = item.getSizeText();
                    } else {
                        Pair dimensions = item.getDimensions();
                        int width = ((Number) dimensions.getFirst()).intValue();
                        int height = ((Number) dimensions.getSecond()).intValue();
                        label = com.bumptech.glide.c_2.i0(width) + "*" + com.bumptech.glide.c_2.i0(height) + " | "
                                + item.getSizeText();
                    }
                    return label;
                }
            case 2:
                { // SizeLabel2
                    long size = item.size;
                    return com.bumptech.glide.d_2.q(size);
                }
            case 3: // IsGIF
                // The match ignores case, so "clip.GIF" counts. Case 4 checks only ".jpg", so a
                // ".jpeg" name returns false.
                return StringParseUtils.endsWith(item.getFileName(), ".gif", true);
            case 4: // IsJPG
                return StringParseUtils.endsWith(item.getFileName(), ".jpg", true);
            case 5: // IsSupportImage
                // Compares the first 12 entries of SUPPORTED_IMAGE_EXTENSIONS with the end of the
                // file name, ignoring case, and stops at the first match.
                for (int i = 0; i < 12; i++) {
                    String extension = ClipInfo.SUPPORTED_IMAGE_EXTENSIONS[i];
                    if (StringParseUtils.endsWith(item.getFileName(), extension, true)) {
                        supported = true;
                        break;
                    }
                }
                return supported;
            case 6:
                { // SourceFolderName
                    String path = item.getFilePath();
                    File parentFile = new File(path).getParentFile();
                    String folder;
                    // A path with no parent directory, such as a bare file name or an empty path,
                    // yields null and falls back to the system "unknown name" string.
                    if (parentFile != null) {
                        folder = parentFile.getName();
                    } else {
                        folder = null;
                    }
                    return folder == null ? ResourceUtils.getString(android.R.string.unknownName) : folder;
                }
            case 7: // MediaType
                // Image wins when either isImage() or isImageFile() holds. Otherwise the result is
                // audio if isAudio() holds, else video.
                return !item.isImage() && !item.isImageFile() ? item.isAudio() ? MediaType.AUDIO : MediaType.VIDEO
                        : MediaType.IMAGE;
            case 8: // Uri for Glide
                // Below API 33, a non-blank file path becomes a file Uri. On API 33 and above, or
                // with a blank path, the item's own Uri is used.
                return !StringUtils.isBlank(item.getFilePath()) && Build.VERSION.SDK_INT < 33
                        ? Uri.fromFile(new File(item.getFilePath())) : item.getUri();
            // Same rotation swap as case 0, but returned as boxed Integers in a Pair.
            default:
                { // Size Pair
                    int width = item.width;
                    int height = item.height;
                    int rotation = item.rotation;
                    if (rotation >= 0 && rotation / 90 % 2 != 0) {
                        int swap = height;
                        height = width;
                        width = swap;
                    }
                    Integer boxedWidth = width;
                    Integer boxedHeight = height;
                    return new Pair(boxedWidth, boxedHeight);
                }
        }
    }
}
