// [gen-sdk] Stand-in for media3's MediaCodecAdapter.Configuration (renamed config.CurveLayoutBinding): codec info, format, surface, crypto and options of a codec to configure.
// Only the members the app calls; none of them loads, shows or sends anything.
package config;

public class CurveLayoutBinding {
    public Object codecInfo;
    public Object mediaFormat;
    public Object surface;
    public Object crypto;
    public Object options;
}
