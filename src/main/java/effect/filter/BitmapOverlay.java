/*
 * Draws a bitmap into one corner of a canvas frame, shrinking it first so it fits the frame.
 * onSizeChanged replaces bitmap with a scaled copy when the bitmap is larger than the frame along
 * its limiting side. onDraw then places it by the corner chosen from gravity.
 */
package effect.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import enums.EnumOrdinals;

public final class BitmapOverlay extends ItemActionCallback {
    public int gravity;
    public Bitmap bitmap;

    @Override
    public void onSizeChanged(int width, int height) {
        super.onSizeChanged(width, height);
        // bitmap must be non-null here, unlike in onDraw, which checks for null and recycled
        // bitmaps.
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // Returning here leaves bitmap unscaled and keeps the integer divisions below from
        // dividing by zero.
        if (bitmapWidth == 0 || bitmapHeight == 0 || width == 0 || height == 0) {
            return;
        }
        // 缩放图片
        float bitmapRatio = (float) bitmapWidth / bitmapHeight;
        float viewRatio = (float) width / height;
        // The relatively wider shape decides which side limits. A 2000x500 bitmap (ratio 4) in a
        // 1000x1000 view (ratio 1) is width-limited and becomes 1000x250. Bitmaps already within
        // bounds are never enlarged.
        if (bitmapRatio > viewRatio) {
            if (bitmapWidth > width) {
                int newHeight = width * bitmapHeight / bitmapWidth;
                bitmap = Bitmap.createScaledBitmap(bitmap, width, newHeight, true);
            }
        } else {
            if (bitmapHeight > height) {
                int newWidth = height * bitmapWidth / bitmapHeight;
                bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, height, true);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // Values returned for gravity outside 0 to 3 match no case, so nothing is drawn.
        switch (EnumOrdinals.ordinal(gravity)) {
            case 0:
                // top left
                canvas.drawBitmap(bitmap, 0, 0, null);
                break;
            case 1:
                // bottom left
                canvas.drawBitmap(bitmap, 0, canvas.getHeight() - bitmap.getHeight(), null);
                break;
            case 2:
                // top right
                canvas.drawBitmap(bitmap, canvas.getWidth() - bitmap.getWidth(), 0, null);
                break;
            case 3:
                // bottom right
                canvas.drawBitmap(bitmap, canvas.getWidth() - bitmap.getWidth(), canvas.getHeight() - bitmap.getHeight(), null);
                break;
        }
    }
}
