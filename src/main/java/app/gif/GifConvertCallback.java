/*
 * Takes the file name and the optional (height, fps) pair chosen in the export dialog. It turns
 * them into an output size and name through ImageSizeCalculator and the activity's settings, then
 * starts a GifConvertTask for the startMs to endMs range through ConvertService.
 */
package app.gif;

import android.util.Size;

import com.selletra.video.convert.ConvertService;
import com.selletra.video.gif.GifActivity;

import kotlin.jvm.functions.Function2;

import kotlin.Pair;
import kotlin.Unit;

import app.image.ImageSizeCalculator;

public final class GifConvertCallback implements Function2 {
  public final GifActivity activity;
  public final long startMs;
  public final long endMs;

  public GifConvertCallback(GifActivity activity, long startMs, long endMs) {
    this.activity = activity;
    this.startMs = startMs;
    this.endMs = endMs;
  }

  @Override
  public final Object invoke(Object nameArg, Object pairArg) {
    String name = (String) nameArg;
    // A null pair gets through this cast; the clip's own size (height 0) and 15 fps are used then.
    Pair it = (Pair) pairArg;
    int height = it != null ? ((Number) it.getFirst()).intValue() : 0;
    int fps = it != null ? ((Number) it.getSecond()).intValue() : 15;
    Size size = ImageSizeCalculator.resolveSize(height, activity.getSettings());
    String command = activity.getSettings().getSourcePath();
    String output = ImageSizeCalculator.buildOutputName(activity.getSettings(), name, size);
    // The task's constructor takes end before start, and the settings' source path goes in as the
    // task's sourcePath.
    GifConvertTask task = new GifConvertTask(endMs, startMs, output, command, activity, size, fps);
    ConvertService.Companion.startTask(activity, task);
    return Unit.INSTANCE;
  }
}
