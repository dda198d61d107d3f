// [gen-sdk] Stand-in for media3's Format.Builder (renamed app.mediacore.FormatBuilder).
// Only the members the app calls; none of them loads, shows or sends anything.
package app.mediacore;

public class FormatBuilder {
    public String sampleMimeType;
    public String id;
    public int channel;
    public java.util.List<byte[]> initData;
}
