// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.Statistics under the renamed name the app
// imports (app.ffmpeg.stats.EncodeStats). One progress report of a running ffmpeg command:
// time is the output position in milliseconds, size the bytes written so far.
package app.ffmpeg.stats;

public final class EncodeStats {
    public final long sessionId;
    public final int videoFrameNumber;
    public final float videoFps;
    public final float videoQuality;
    public final long size;
    public final double time;
    public final double bitrate;
    public final double speed;

    public EncodeStats(long sessionId, int videoFrameNumber, float videoFps, float videoQuality,
                       long size, double time, double bitrate, double speed) {
        this.sessionId = sessionId;
        this.videoFrameNumber = videoFrameNumber;
        this.videoFps = videoFps;
        this.videoQuality = videoQuality;
        this.size = size;
        this.time = time;
        this.bitrate = bitrate;
        this.speed = speed;
    }

    public double getTime() {
        return time;
    }

    public long getSize() {
        return size;
    }

    @Override
    public String toString() {
        return "EncodeStats{frame=" + videoFrameNumber + ", fps=" + videoFps + ", q=" + videoQuality
                + ", size=" + size + ", time=" + time + ", bitrate=" + bitrate + ", speed=" + speed + "}";
    }
}
