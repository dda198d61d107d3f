package app.media.composer;

import android.media.MediaCodec;

/** Gives the composers the codec whose input and output buffers they read and write (target). */
public final class CodecBuffers {
    public final Object target;
    public final int kind;

    public CodecBuffers(MediaCodec codec, int kind) {
        this.target = codec;
        this.kind = kind;
    }
}
