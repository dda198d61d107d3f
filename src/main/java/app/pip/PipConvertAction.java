/*
 * Runs when ConvertDialog reports its choice as a Pair. The first value is the output side and the
 * second the video bitrate. The preview crop rectangle and frame size are scaled by the ratio of
 * the chosen side to the base side w1x1. The scaled sizes and the truncated crop offset go into a
 * PipExportTask, which is started through ConvertService behind a notification-permission request.
 */
package app.pip;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Size;

import com.selletra.video.convert.ConvertService;
import com.selletra.video.pip.PipActivity;

import app.picker.ClipInfo;
import app.volume.MediaUtils;

import kotlin.Pair;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PipConvertAction implements Function1 {
    public final PipActivity activity;
    public final float alpha;
    public final Rect cropRect;
    public final int cropW1x1;
    public final int cropW1x2;
    public final long duration;
    public final List<ClipInfo> videoList;
    public final int w1x1;
    public final String name;

    public PipConvertAction(int w1x1, Rect cropRect, int cropW1x1, int cropW1x2, PipActivity activity, String name, ArrayList videoList, long duration, float alpha) {
        this.w1x1 = w1x1;
        this.cropRect = cropRect;
        this.cropW1x1 = cropW1x1;
        this.cropW1x2 = cropW1x2;
        this.activity = activity;
        this.name = name;
        this.videoList = videoList;
        this.duration = duration;
        this.alpha = alpha;
    }

    @Override
    public final Object invoke(Object o) {
        Pair pair = (Pair) o;
        int size1 = ((Number) pair.getFirst()).intValue();
        // size2 is passed on as vw, which the export task uses as the "-b:v" bitrate.
        int size2 = ((Number) pair.getSecond()).intValue();
        // Scale from the preview's base size to the chosen output size
        float widthRatio = size1 * 1.0f / this.w1x1;
        Rect rect = this.cropRect;
        Size cropVideoSize = new Size(MediaUtils.roundToInt(rect.width() * widthRatio), MediaUtils.roundToInt(rect.height() * widthRatio));
        Size cropSizePortion1x1 = new Size(MediaUtils.roundToInt(this.cropW1x1 * widthRatio), MediaUtils.roundToInt(this.cropW1x2 * widthRatio));
        // This is the same value as cropSizePortion1x1; the export task uses this one for its "-s"
        // output size.
        Size size = new Size(MediaUtils.roundToInt(this.cropW1x1 * widthRatio), MediaUtils.roundToInt(this.cropW1x2 * widthRatio));
        // The offset is truncated by the cast rather than rounded like the sizes, so 100.9 becomes
        // 100.
        Point point = new Point((int) (rect.left * widthRatio), (int) (rect.top * widthRatio));
        PipExportTask task = new PipExportTask(this.name, this.videoList, this.duration, cropVideoSize, cropSizePortion1x1, size, size2, point, this.alpha);
        ConvertService.serviceLock.requestNotificationPermission(this.activity, task);
        return Unit.INSTANCE;
    }
}
