/*
 * Appends ffmpeg arguments that fit the source video inside the destination frame at its own
 * aspect ratio and fill the rest of the frame with a blurred, stretched copy of the same video. It
 * writes into the list it is given and returns Unit, so the caller adds the codec options and the
 * output.
 */
package app.ffmpeg;

import android.util.Size;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.volume.MediaUtils;

import java.util.List;

public final class BlurBackgroundCommand implements Function1<List<String>, Unit> {
    public final String input;
    public final long startMs;
    public final long endMs;
    public final Size srcSize;
    public final Size dstSize;
    public final int blurRadius;

    public BlurBackgroundCommand(String input, long startMs, long endMs, Size srcSize, Size dstSize, int blurRadius) {
        this.input = input;
        this.startMs = startMs;
        this.endMs = endMs;
        this.srcSize = srcSize;
        this.dstSize = dstSize;
        this.blurRadius = blurRadius;
    }

    @Override
    public Unit invoke(List<String> cmd) {
        cmd.add("-i");
        cmd.add(input);
        cmd.add("-ss");
        // Because -ss and -to follow -i, ffmpeg applies them to the output rather than seeking in
        // the input.
        cmd.add(MediaUtils.formatSeconds(startMs));
        cmd.add("-to");
        cmd.add(MediaUtils.formatSeconds(endMs));
        cmd.add("-filter_complex");

        // ---- 计算缩放 ----
        int srcW = srcSize.getWidth();
        int srcH = srcSize.getHeight();
        int dstW = dstSize.getWidth();
        int dstH = dstSize.getHeight();
        float scaleX = 1, scaleY = 1;
        // Example: a 1920x1080 source going into 1080x1080 gives scaledDstW 607.5, which is below
        // 1080. So scaleY is 0.5625, the foreground is 1080x607 and offsetY is 236. A zero source
        // size leaves both scales at 1 and both offsets at 0.
        if (srcW > 0 && srcH > 0) {
            float videoRatio = (float) srcW / srcH;
            float scaledDstW = dstW / videoRatio;
            if (scaledDstW < dstH) {
                scaleY = scaledDstW / dstH;
            } else {
                scaleX = (dstH * videoRatio) / dstW;
            }
        }
        int targetW = (int) (dstSize.getWidth() * scaleX);
        int targetH = (int) (dstSize.getHeight() * scaleY);

        int offsetX = (dstSize.getWidth() - targetW) / 2;
        int offsetY = (dstSize.getHeight() - targetH) / 2;
        cmd.add("[0:v]scale="
                + targetW + ":" + targetH + "[out0];"
                + "[0:v]avgblur=sizeX=" + blurRadius + ",scale=" + dstSize.getWidth() + ":" +
                dstSize.getHeight() + ",setsar=1:1[out1];"
                + "[out1][out0]overlay=x=" + offsetX + ":y=" + offsetY
        );
        return Unit.INSTANCE;
    }
}
