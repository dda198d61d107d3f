package app.assets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Canonical BitmapLoader (SHARED.tsv). So far only the static file decoder that
 * app.aspect.ResultLambda (watermark image result) calls; other importers add their members here.
 */
public class BitmapLoader {

    /** Decodes the image file at path, or returns null when it cannot be decoded. */
    public static Bitmap decodeFile(String path) {
        try {
            return BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError | RuntimeException e) {
            return null;
        }
    }
}
