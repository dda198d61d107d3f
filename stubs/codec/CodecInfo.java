// [gen-sdk] Stand-in for media3's MediaCodecInfo (renamed codec.CodecInfo): the codec's name and whether it supports detached surfaces.
// Only the members the app calls; none of them loads, shows or sends anything.
package codec;

public class CodecInfo {
    public String name;
    public boolean detachedSurfaceSupported;
}
