// [gen-sdk] Stand-in for media3's Format (renamed media.TrackFormat).
// Only the members the app calls; none of them loads, shows or sends anything.
package media;

public class TrackFormat {
    public String sampleMimeType;
    public String id;
    public int channel;
    public java.util.List<byte[]> initData;
    public TrackFormat(app.mediacore.FormatBuilder b) { this.sampleMimeType = b.sampleMimeType; this.id = b.id; this.channel = b.channel; this.initData = b.initData; }
}
