// Stand-in for media3's DefaultLoadControl as seen by the shrunk app (renamed exo.BufferControl):
// the newer constructor with per-player target buffer sizes, mapped onto the media3 1.4 one.
package exo;

import androidx.media3.common.C;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.upstream.DefaultAllocator;
import java.util.Map;

public class BufferControl extends DefaultLoadControl {

    /**
     * minBufferMs, (video min), maxBufferMs, (video max), bufferForPlaybackMs,
     * bufferForPlaybackAfterRebufferMs, two more thresholds, prioritizeTime and the per-player
     * target buffer bytes (the largest value is used).
     */
    public BufferControl(DefaultAllocator allocator, int minBufferMs, int minBufferVideoMs,
            int maxBufferMs, int maxBufferVideoMs, int bufferForPlaybackMs,
            int bufferForPlaybackAfterRebufferMs, int bufferForPlaybackVideoMs,
            int bufferForPlaybackAfterRebufferVideoMs, boolean prioritizeTimeOverSizeThresholds,
            Map<String, Integer> targetBufferBytes) {
        super(allocator, Math.max(minBufferMs, minBufferVideoMs), Math.max(maxBufferMs, maxBufferVideoMs),
                bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs, maxBytes(targetBufferBytes),
                prioritizeTimeOverSizeThresholds, 0, false);
    }

    private static int maxBytes(Map<String, Integer> map) {
        int max = C.LENGTH_UNSET;
        if (map != null) {
            for (Integer v : map.values()) {
                if (v != null && v > max) max = v;
            }
        }
        return max;
    }

    /** Throws IllegalArgumentException unless value >= min ("name cannot be less than otherName"). */
    public static void checkAtLeast(int value, int min, String name, String otherName) {
        if (value < min) {
            throw new IllegalArgumentException(name + " cannot be less than " + otherName);
        }
    }
}
