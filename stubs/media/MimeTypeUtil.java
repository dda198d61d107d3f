// Stand-in for media3's MIME type helpers (renamed media.MimeTypeUtil): forwards to
// androidx.media3.common.MimeTypes.
package media;

import androidx.media3.common.MimeTypes;

public final class MimeTypeUtil {
    private MimeTypeUtil() {
    }

    public static String normalize(String mimeType) {
        return MimeTypes.normalizeMimeType(mimeType);
    }

    public static boolean isVideo(String mimeType) {
        return MimeTypes.isVideo(mimeType);
    }

    public static boolean isAudio(String mimeType) {
        return MimeTypes.isAudio(mimeType);
    }
}
