// Stand-in for the GPU multi-clip composer (GPUVideoMergeComposer), a renderer this host lacks.
// The app's composer joins ranges of clips into one re-encoded video (MediaCodec decoders drawn
// through GL filters into an encoder); it is not in the repository, and the host has neither a
// codec nor a renderer, so start() reports a failure to the listener at once. Cut's GPU path and
// the older merge screen then fall back to ffmpeg; Advanced trim (a range far from a key frame, or
// video other than H.264) has no fallback and fails.
package composer;

import android.util.Size;

import java.util.List;

import app.media.composer.Composer;

public final class VideoMergeComposer {
    public final long durationMs;
    public final List<?> ranges;
    public final String outputPath;
    public final List<?> filters;
    public final Object background;
    public final boolean mute;

    /** Rotation of the output in degrees. */
    public int rotation;
    /** Output size; null keeps the source size. */
    public Size outputSize;
    public int mode;
    public Composer listener;
    public volatile boolean canceled;
    public volatile boolean isCanceled;
    /** The running encoder job, when there is one. */
    public VideoMergeComposer worker;
    /** The GPU encoder of the current range, when there is one. */
    public VideoMergeComposer gpuComposer;

    public VideoMergeComposer(long durationMs, List<?> ranges, String outputPath, List<?> filters,
                              Object background, boolean mute) {
        this.durationMs = durationMs;
        this.ranges = ranges;
        this.outputPath = outputPath;
        this.filters = filters;
        this.background = background;
        this.mute = mute;
    }

    /** The merge screen's form: whole clips, their frame values, and whether all files are small. */
    public VideoMergeComposer(List<?> ranges, String outputPath, List<?> filters, boolean smallFiles) {
        this(0L, ranges, outputPath, filters, null, false);
    }

    /** The listener under the merge screen's name: the same three callbacks. */
    public interface Listener extends Composer {
    }

    public int bitrate;

    public VideoMergeComposer bitrate(int bitrate) {
        this.bitrate = bitrate;
        return this;
    }

    public VideoMergeComposer size(Size size) {
        this.outputSize = size;
        return this;
    }

    public VideoMergeComposer listener(Composer listener) {
        this.listener = listener;
        return this;
    }

    /** Runs on the calling thread, as start does. */
    public void startSync() {
        start();
    }

    public void cancel() {
        canceled = true;
        isCanceled = true;
    }

    public void start() {
        Composer listener = this.listener;
        if (listener != null) {
            listener.onFailure(new UnsupportedOperationException("GPU video composer is not available"));
        }
    }
}
