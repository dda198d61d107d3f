// [gen-sdk] Stand-in for media3's SynchronousMediaCodecAdapter (renamed util.Holder): a started MediaCodec with its options.
// Only the members the app calls; none of them loads, shows or sends anything.
package util;

public class Holder implements codec.CodecAdapter {
    public android.media.MediaCodec codec;
    public appset.CodecOptions options;
    public Holder(android.media.MediaCodec codec, appset.CodecOptions options) { this.codec = codec; this.options = options; }
}
