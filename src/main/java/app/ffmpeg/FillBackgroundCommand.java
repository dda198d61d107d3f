package app.ffmpeg;

import android.util.Size;

import java.util.List;

import app.volume.MediaUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * ffmpeg inputs and filter graph of the background export fallback (BackgroundComposerListener)
 * for a picture or a colour background: the video is fitted inside dstSize (the same sizes as
 * BlurBackgroundCommand) over the picture, scaled to cover dstSize, or over the colour.
 */
public final class FillBackgroundCommand implements Function1<List<String>, Unit> {
    public final String input;
    public final String imagePath;
    public final String color;
    public final long startMs;
    public final long endMs;
    public final Size srcSize;
    public final Size dstSize;

    /** Picture background (imagePath). */
    public FillBackgroundCommand(String input, String imagePath, long startMs, long endMs, Size srcSize, Size dstSize) {
        this.input = input;
        this.imagePath = imagePath;
        this.color = null;
        this.startMs = startMs;
        this.endMs = endMs;
        this.srcSize = srcSize;
        this.dstSize = dstSize;
    }

    /** Colour background, color as "#RRGGBB". */
    public FillBackgroundCommand(String input, long startMs, long endMs, Size srcSize, Size dstSize, String color) {
        this.input = input;
        this.imagePath = null;
        this.color = color;
        this.startMs = startMs;
        this.endMs = endMs;
        this.srcSize = srcSize;
        this.dstSize = dstSize;
    }

    @Override
    public Unit invoke(List<String> cmd) {
        cmd.add("-i");
        cmd.add(input);
        if (imagePath != null) {
            cmd.add("-loop");
            cmd.add("1");
            cmd.add("-i");
            cmd.add(imagePath);
        }
        cmd.add("-ss");
        cmd.add(MediaUtils.formatSeconds(startMs));
        cmd.add("-to");
        cmd.add(MediaUtils.formatSeconds(endMs));
        int dstW = dstSize.getWidth();
        int dstH = dstSize.getHeight();
        int targetW = dstW;
        int targetH = dstH;
        // Fits by the tighter side, like BlurBackgroundCommand.
        if (srcSize.getWidth() > 0 && srcSize.getHeight() > 0) {
            float videoRatio = (float) srcSize.getWidth() / srcSize.getHeight();
            if (dstW / videoRatio < dstH) {
                targetH = (int) (dstW / videoRatio);
            } else {
                targetW = (int) (dstH * videoRatio);
            }
        }
        // Even sizes for the encoder.
        targetW -= targetW % 2;
        targetH -= targetH % 2;
        int offsetX = (dstW - targetW) / 2;
        int offsetY = (dstH - targetH) / 2;
        cmd.add("-filter_complex");
        if (imagePath != null) {
            // An overlay keeps its main input's frame rate: the looped picture (25 fps) is laid on
            // the clip first, so the clip's frames set the rate, then the fitted clip goes on top.
            cmd.add("[1:v]scale=" + dstW + ":" + dstH + ":force_original_aspect_ratio=increase,crop=" + dstW + ":" + dstH
                    + ",setsar=1:1[bg];"
                    + "[0:v]scale=" + dstW + ":" + dstH + ",setsar=1:1[clip];"
                    + "[clip][bg]overlay=shortest=1[back];"
                    + "[0:v]scale=" + targetW + ":" + targetH + "[fg];"
                    + "[back][fg]overlay=x=" + offsetX + ":y=" + offsetY);
            cmd.add("-map");
            cmd.add("0:a?");
        } else {
            cmd.add("[0:v]scale=" + targetW + ":" + targetH + ",pad=" + dstW + ":" + dstH + ":" + offsetX + ":" + offsetY
                    + ":color=" + color + ",setsar=1:1");
        }
        return Unit.INSTANCE;
    }
}
