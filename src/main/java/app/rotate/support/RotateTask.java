/*
 * Carries one rotate job and runs it when execute is called. Execution chooses an output file in
 * the Rotate folder under the movies directory, keeping the source file's extension. It then
 * builds ffmpeg arguments from that path, the target size, the quality and a rotation action, and
 * runs them under the video_rotate title with the clip's duration.
 */
package app.rotate.support;

import android.net.Uri;
import android.util.Size;

import app.callback.BaseTask;

import app.compat.ResourceUtils;

import app.documents.MediaPaths;

import app.ffmpeg.CompositeAction;
import app.ffmpeg.FfmpegCommands;

import com.selletra.video.editor.R;

import utils.MathUtils;

import java.io.File;

import text.StringBuilderUtils;
import text.StringUtils;

public final class RotateTask extends BaseTask {
    public final String name;
    public final String sourcePath;
    public final long duration;
    /**
     * The mode code from the dialog, handed unchanged to CompositeAction.
     */
    public final int rotation;
    /**
     * Null when the dialog's original option was chosen.
     */
    public final Size size;
    public final int quality;

    public RotateTask(String str, String str2, long j, int i, Size size, int i2) {
        this.name = str;
        this.sourcePath = str2;
        this.duration = j;
        this.rotation = i;
        this.size = size;
        this.quality = i2;
    }

    @Override
    public final void execute() {
        Uri uri = MediaPaths.videoUri;
        String str = this.sourcePath;
        // Takes the extension after the last "." in the source path, so the output keeps the
        // source's file type.
        String extension = StringUtils.getExtension(str, ".");
        File file = MediaPaths.rotateDir;
        String outputDir = StringBuilderUtils.concat(new StringBuilder(), MediaPaths.moviesDir, "/Rotate");
        // This absolute path is passed both as the ffmpeg output inside the arguments and as the
        // output path of the run.
        String absolutePath = MathUtils.newOutputFile(this.name, extension, file, outputDir).getAbsolutePath();
        String title = ResourceUtils.getString(R.string.video_rotate);
        CompositeAction action = new CompositeAction(str, this.rotation, 0);
        // The clip duration goes with the command, and "rotate" labels this run.
        FfmpegCommands.runCommand(FfmpegCommands.buildBaseArgs(absolutePath, this.size, this.quality, false, action), title, this.duration, absolutePath, "rotate");
    }
}
