// [gen-sdk] Stand-in for media3's MediaCodecAdapter (renamed codec.CodecAdapter).
// Only the members the app calls; none of them loads, shows or sends anything.
package codec;

public interface CodecAdapter {
}
