/*
 * Renders the sticker overlay view into a bitmap, scales it to the width and height given at
 * construction, and starts an ExportTask for the current clip through ConvertService. The
 * arguments arrive untyped and are cast to a name string, a video Size and an Integer, so a caller
 * passing other types gets a ClassCastException. If rendering throws, the error is reported, a
 * failure toast is shown and no export starts.
 */
package app.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Size;
import android.view.View;

import com.selletra.video.convert.ConvertService;
import com.selletra.video.sticker.WatermarkActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import java.io.File;

import app.image.ImageSizeCalculator;

import core.AppContext;

import app.permissions.ViewUtils;

import app.documents.MediaPaths;

import utils.MathUtils;

import text.StringBuilderUtils;

import app.picker.ClipInfo;

import app.filter.ExportTask;

public final class StickerExportAction implements Function4 {

    public final int width;
    public final int height;

    public StickerExportAction(int width, int height, WatermarkActivity activity) {
        this.width = width;
        this.height = height;
        this.activity = activity;
    }

    public final WatermarkActivity activity;

    @Override
    public final Object invoke(Object message, Object size, Object progress, Object multiThread) {
        String str = (String) message;
        Size videoSize = (Size) size;
        int progressValue = (Integer) progress;
        WatermarkActivity activity = this.activity;
        Bitmap bmp = null;
        try {
            View stickerView = activity.getStickerView();

            // A view with zero width or height makes createBitmap throw. That lands in the catch
            // below and ends with the failure toast.
            Bitmap bitmap = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable background = stickerView.getBackground();
            if (background != null) {
                background.draw(canvas);
            }
            stickerView.draw(canvas);
            bmp = bitmap;
        } catch (Exception e) {
            AppContext.onError();
        }
        if (bmp == null) {
            ViewUtils.showFailureToast();
            return Unit.INSTANCE;
        }
        int scaledWidth = this.width;
        int scaledHeight = this.height;
        // Filtering is on for a smoother resize, e.g. a 1080 by 1920 render scaled down to the
        // stored 720 by 1280.
        Bitmap bmp2 = Bitmap.createScaledBitmap(bmp, scaledWidth, scaledHeight, true);
        File file = MathUtils.createFile(ImageSizeCalculator.buildFileName(activity.getClipInfo(), str, videoSize), "mp4", MediaPaths.watermarkDir, StringBuilderUtils.concat(new StringBuilder(), MediaPaths.moviesDir, "/WaterMark"));
        ClipInfo clipInfo = activity.getClipInfo();
        // The task receives the scaled bitmap, not the full-size render, along with the Integer
        // argument and the clip info.
        ConvertService.serviceLock.start(activity, new ExportTask(activity, file, bmp2, videoSize, progressValue, clipInfo));
        return Unit.INSTANCE;
    }
}
