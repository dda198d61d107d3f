// Stand-in for media3-transformer's VideoEncoderSettings (renamed transformer.VideoEncoderSettings):
// bitrate, bitrate mode, profile, level, colour profile and frame rate, -1 meaning "default".
package transformer;

public final class VideoEncoderSettings {
    public final int frameRate;
    public final int bitrate;
    public final int bitrateMode;
    public final int profile;
    public final int level;
    public final int colorProfile;

    public VideoEncoderSettings(int bitrate, int bitrateMode, int profile, int level, int colorProfile, int frameRate) {
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        this.bitrateMode = bitrateMode;
        this.profile = profile;
        this.level = level;
        this.colorProfile = colorProfile;
    }
}
