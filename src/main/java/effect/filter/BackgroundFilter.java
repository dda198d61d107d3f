/*
 * Renders a source bitmap as a full-frame GL texture. onSizeChanged letterboxes sourceBitmap,
 * centered and flipped vertically, into a transparent canvas bitmap of the surface size. onInit
 * and onDraw upload that canvas bitmap into the texture named by textureIds[0]. onDraw binds the
 * texture to unit 0 as sTexture and re-uploads the canvas bitmap on every call, and onDestroy
 * recycles it.
 */
package effect.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import render.ClockSource;
import utils.MathUtils;

public final class BackgroundFilter extends ClockSource {
    /**
     * Supplied by the caller: glGenTextures writes the new texture name into slot 0, so the array
     * must be non-null with at least one slot before onInit.
     */
    public int[] textureIds;
    public Bitmap sourceBitmap;
    public Bitmap canvasBitmap;

    @Override
    public void onInit() {
        super.onInit();
        GLES20.glGenTextures(1, textureIds, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
        MathUtils.setTextureFilter(GLES20.GL_TEXTURE_2D, GLES20.GL_LINEAR);
        // No canvas bitmap exists until onSizeChanged has run, so the texture is only allocated
        // here and is filled later by onDraw.
        if (canvasBitmap == null || canvasBitmap.isRecycled()) {
            return;
        }
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, canvasBitmap, 0);
    }

    @Override
    public void onDraw() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
        GLES20.glUniform1i(getUniformLocation("sTexture"), 0);

        MathUtils.setTextureFilter(GLES20.GL_TEXTURE_2D, GLES20.GL_NEAREST);
        if (canvasBitmap == null || canvasBitmap.isRecycled()) {
            return;
        }
        Log.d("BgFilter", "onDraw: canvasBitmap!= null");
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, canvasBitmap, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (canvasBitmap != null && !canvasBitmap.isRecycled()) {
            canvasBitmap.recycle();
        }
    }

    @Override
    public void onSizeChanged(int width, int height) {
        super.onSizeChanged(width, height);
        // sourceBitmap must already be set here, because its size is read unconditionally below.
        if (canvasBitmap != null && !canvasBitmap.isRecycled()) {
            canvasBitmap.recycle();
        }
        canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        canvasBitmap.eraseColor(Color.TRANSPARENT);

        RectF srcRect = new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        // This is a fit-inside scale that keeps the aspect ratio. For a 1080x1920 surface and a
        // 2000x1000 source, min(0.54, 1.92) = 0.54 gives 1080x540. The translation then centers it
        // at y = (1920 - 540) / 2 = 690, leaving transparent bands above and below.
        float scale = Math.min(width / srcRect.width(), height / srcRect.height());

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate((width - srcRect.width() * scale) / 2, (height - srcRect.height() * scale) / 2);
        // flip vertically for the GL texture orientation
        matrix.postScale(1, -1, width / 2.0f, height / 2.0f);

        canvas.drawBitmap(sourceBitmap, matrix, null);
    }
}
