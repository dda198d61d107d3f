// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.StatisticsCallback under the renamed name the
// app imports (app.ffmpeg.stats.ProgressListener): receives each statistics report of a run.
package app.ffmpeg.stats;

public interface ProgressListener {
    void onProgress(EncodeStats statistics);
}
