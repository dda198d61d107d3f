package app.ffmpeg;

import com.arthenica.ffmpegkit.FFmpegKitConfig;

import app.compat.ResourceUtils;

/**
 * Runs one ffmpeg command synchronously (FFmpegKit.execute) and cancels running commands
 * (FFmpegKit.cancel), for callers that read the session's return code themselves.
 */
public final class FfmpegRunner {
    private FfmpegRunner() {
    }

    /** Runs the command and returns its finished session. */
    public static FFmpegCommandHolder execute(String[] arguments) {
        return ResourceUtils.createCommand(arguments);
    }

    /** Cancels every running session. */
    public static void cancel() {
        FFmpegKitConfig.nativeFFmpegCancel(0L);
    }
}
