package app.media.composer;

import android.media.MediaFormat;

/** Checks for copying audio samples unchanged between composer tracks. */
public final class SyncComposer {
    private SyncComposer() {
    }

    /**
     * Whether audio in the source format can be written as it is where the target format is
     * expected: same codec, sample rate and channel count.
     */
    public static boolean isCompatible(MediaFormat target, MediaFormat source) {
        if (target == null || source == null) {
            return false;
        }
        String targetMime = target.getString(MediaFormat.KEY_MIME);
        String sourceMime = source.getString(MediaFormat.KEY_MIME);
        if (targetMime == null || !targetMime.equals(sourceMime)) {
            return false;
        }
        return intOf(target, MediaFormat.KEY_SAMPLE_RATE) == intOf(source, MediaFormat.KEY_SAMPLE_RATE)
                && intOf(target, MediaFormat.KEY_CHANNEL_COUNT) == intOf(source, MediaFormat.KEY_CHANNEL_COUNT);
    }

    private static int intOf(MediaFormat format, String key) {
        return format.containsKey(key) ? format.getInteger(key) : -1;
    }
}
