/*
 * Runs the add-audio export straight through FfmpegCommands.addAudio with the settings held by an
 * AddAudioTask and the video clip's full duration, and cancels by stopping FFmpeg.
 */
package app.audio.range;

import app.callback.Task2;
import app.ffmpeg.FfmpegCommands;
import app.compat.ResourceUtils;

public final class AddAudioCallback implements Task2 {
    public final AddAudioTask task;

    public AddAudioCallback(AddAudioTask task) {
        this.task = task;
    }

    @Override
    public final void start() {
        var outputPath = task.outputFile.getAbsolutePath();

        var duration = task.videoClip.duration;
        FfmpegCommands.addAudio(task.videoClip, outputPath, task.audioClip, task.muteOriginal, task.outputSize, task.volume, duration);
    }

    @Override
    public final void cancel() {
        ResourceUtils.cancelFFmpeg();
    }
}
