// Stand-in for a renamed SDK-internal type used by app/guide/TaggedHandler (one role of that merged class).
// Scores an encoder (lower is better).
package transform;

import android.media.MediaCodecInfo;

public interface EncoderRanking {
    int score(MediaCodecInfo info);
}
