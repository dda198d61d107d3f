package imaging;

import android.graphics.Bitmap;

/** Software blur for the background image. */
public final class BlurUtils {
    private BlurUtils() {
    }

    /**
     * A blurred copy of bitmap: scaled down by radius (a radius of 20 keeps one pixel in 20 each
     * way) and back up with filtering. A radius below 2 returns a plain copy.
     */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (radius < 2) {
            return bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
        }
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, width / radius), Math.max(1, height / radius), true);
        Bitmap result = Bitmap.createScaledBitmap(small, width, height, true);
        if (small != result && small != bitmap) {
            small.recycle();
        }
        return result;
    }
}
