/*
 * Builds and runs an ffmpeg command that cuts the startMs to endMs range of the source video into
 * a silent GIF at the chosen frame rate, size and playback speed. start() resolves the output file
 * in the GIF directory, reads the speed from the tag on the activity's speed text, assembles the
 * argument list and hands it to FfmpegCommands.runCommand. cancel() stops ffmpeg through
 * ResourceUtils.
 */
package app.gif;

import android.net.Uri;
import android.util.Size;
import android.widget.TextView;

import app.callback.Task2;
import app.compat.ResourceUtils;
import app.documents.MediaPaths;
import app.documents.MediaType;
import app.ffmpeg.FfmpegCommands;
import app.volume.MediaUtils;
import com.selletra.video.editor.R;
import com.selletra.video.gif.GifActivity;

import utils.MathUtils;

import java.io.File;
import java.util.ArrayList;

public final class GifConvertTask implements Task2 {
  public final long endMs;
  public final long startMs;
  public final String fileName;
  public final String sourcePath;
  public final GifActivity activity;
  public final Size size;
  public final int fps;

  public GifConvertTask(long endMs, long startMs, String fileName, String sourcePath,
                        GifActivity activity, Size size, int fps) {
    this.endMs = endMs;
    this.startMs = startMs;
    this.fileName = fileName;
    this.sourcePath = sourcePath;
    this.activity = activity;
    this.size = size;
    this.fps = fps;
  }

  @Override
  public final void start() {
    long duration = this.endMs - this.startMs;
    Uri contentUri = MediaPaths.imageUri;
    File gifDir = MediaPaths.gifDir;
    String relativePath = MediaPaths.picturesDir + "/Gif";
    MediaType type = MediaType.IMAGE;
    var output =
        MathUtils.resolveOutputFile(this.fileName, "gif", gifDir, relativePath, type)
            .getAbsolutePath();
    Object tag = ((TextView) this.activity.speedText.getValue()).getTag();
    Float tagSpeed = tag instanceof Float ? (Float) tag : null;
    float speed = tagSpeed != null ? tagSpeed : 1.0F;
    String title = ResourceUtils.getString(R.string.video_to_gif);
    // A start of 0 leaves out -ss, and a non-positive length leaves out -t, so ffmpeg then reads
    // from the beginning or to the end of the source.
    String start = this.startMs > 0L ? MediaUtils.formatTime(this.startMs) : null;
    String length = duration > 0L ? MediaUtils.formatTime(duration) : null;
    // This also catches NaN, since every comparison with NaN is false.
    if (!(speed > 0.0F)) {
      speed = 1.0F;
    }
    ArrayList<String> list = new ArrayList<>();
    list.add("-y");
    list.add("-hide_banner");
    if (start != null) {
      list.add("-ss");
      list.add(start);
    }
    if (length != null) {
      list.add("-t");
      list.add(length);
    }
    list.add("-i");
    list.add(this.sourcePath);
    list.add("-vf");
    StringBuilder builder = new StringBuilder();
    builder.append("fps=" + this.fps);
    Size size = this.size;
    if (size != null) {
      builder.append(",scale=" + size.getWidth() + ":" + size.getHeight());
    }
    // Speed 2 gives setpts=0.5*PTS, which halves each frame's timestamp so the GIF plays twice as
    // fast.
    if (speed != 1.0F) {
      builder.append(",setpts=" + 1.0F / speed + "*PTS");
    }
    list.add(builder.toString());
    list.add("-an");
    list.add(output);
    // The expected output length is scaled by speed as well: a 10000 ms cut at speed 2 is reported
    // as 5000 ms.
    FfmpegCommands.runCommand(list, title, (long) (duration / speed), output, "Gif");
  }

  @Override
  public final void cancel() {
    ResourceUtils.cancelFFmpeg();
  }
}
