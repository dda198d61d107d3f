// Stand-in for the trim screen's clip model (renamed package qi): one clip of a video file, the
// range [start, end) of it in milliseconds.
package qi;

public final class VideoClip {
    public final String id;
    public final String path;
    public final long duration;
    public final long start;
    public final long end;

    public VideoClip(String id, String path, long duration, long start, long end) {
        this.id = id;
        this.path = path;
        this.duration = duration;
        this.start = start;
        this.end = end;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }
}
