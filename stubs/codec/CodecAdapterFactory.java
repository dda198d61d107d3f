// [gen-sdk] Stand-in for media3's MediaCodecAdapter.Factory (renamed codec.CodecAdapterFactory).
// Only the members the app calls; none of them loads, shows or sends anything.
package codec;

public interface CodecAdapterFactory {
    codec.CodecAdapter configureAndStart(config.CurveLayoutBinding config) throws java.io.IOException;
}
