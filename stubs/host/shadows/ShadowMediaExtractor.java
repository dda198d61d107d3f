// Host-only Robolectric shadow, stands in for the native half of android.media.MediaExtractor (the
// device's container parsers), which Robolectric lacks: the track list and each track's MediaFormat
// come from Debian's ffprobe reading the real file. It serves the decisions the app takes from the
// tracks (ClipInfo.loadMetadata: has audio, audio/video bitrate; findTrack: which track is video or
// audio; the cut/compose jobs: track indices, sample rate, channel count, size). It reads no
// samples: the next sample is on the first selected track, at no known time (-1), advance is
// false, and readSampleData fails as a device's does on a stream it can't read, so a job that
// copies samples goes to its own fallback. The framework's Java code
// (getTrackFormat's MediaFormat, the Uri/AssetFileDescriptor overloads' checks) still runs.
// Registered in src/test/resources/robolectric.properties.
package host.shadows;

import android.content.Context;
import android.media.MediaDataSource;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.IBinder;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaExtractor.class)
public class ShadowMediaExtractor {
    private HostMedia.Source source;
    private final List<Map<String, Object>> tracks = new ArrayList<>();
    private final java.util.Set<Integer> selected = new java.util.HashSet<>();

    // ------------------------------------------------------------ data sources

    /** setDataSource(String[, Map]) end here: local paths and file: uris (no network on the host). */
    @Implementation
    protected void nativeSetDataSource(IBinder httpServiceBinder, String path, String[] keys, String[] values)
            throws IOException {
        open(pathSource(path));
    }

    /** file: uris read the file; content: uris the provider's bytes, else the MediaStore row's _data. */
    @Implementation
    protected void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        HostMedia.Source s;
        try {
            s = HostMedia.uri(context, uri);
        } catch (IllegalArgumentException e) {
            throw new IOException("Failed to instantiate extractor.", e);
        }
        open(s);
    }

    /** setDataSource(FileDescriptor) and setDataSource(AssetFileDescriptor) end here too. */
    @Implementation
    protected void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
        HostMedia.Source s;
        try {
            s = HostMedia.descriptor(fd, offset, length);
        } catch (IllegalArgumentException e) {
            throw new IOException("Failed to instantiate extractor.", e);
        }
        open(s);
    }

    @Implementation
    protected void setDataSource(MediaDataSource dataSource) throws IOException {
        HostMedia.Source s;
        try {
            s = HostMedia.dataSource(dataSource);
        } catch (IllegalArgumentException e) {
            throw new IOException("Failed to instantiate extractor.", e);
        }
        open(s);
    }

    private static HostMedia.Source pathSource(String path) throws IOException {
        try {
            return HostMedia.path(path);
        } catch (IllegalArgumentException e) {
            throw new IOException("Failed to instantiate extractor.", e);
        }
    }

    private void open(HostMedia.Source next) throws IOException {
        JSONObject probe = HostMedia.probe(next);
        if (probe == null) {
            next.delete();
            throw new IOException("Failed to instantiate extractor.");
        }
        if (source != null) source.delete();
        source = next;
        tracks.clear();
        selected.clear();
        JSONArray streams = HostMedia.streams(probe);
        for (int i = 0; i < streams.length(); i++) {
            JSONObject s = streams.optJSONObject(i);
            if (s == null) continue;
            String type = s.optString("codec_type");
            if (("video".equals(type) && HostMedia.isVideo(s)) || "audio".equals(type) || "subtitle".equals(type)) {
                tracks.add(format(s, probe));
            }
        }
    }

    /** The keys the device's MPEG-4/Matroska extractors give a track, where ffprobe knows them. */
    private static Map<String, Object> format(JSONObject s, JSONObject probe) {
        Map<String, Object> f = new HashMap<>();
        f.put(MediaFormat.KEY_MIME, HostMedia.trackMime(s));
        double d = HostMedia.seconds(s, "duration");
        long durationUs = Double.isNaN(d) ? HostMedia.durationUs(probe) : Math.round(d * 1_000_000d);
        if (durationUs >= 0) f.put(MediaFormat.KEY_DURATION, durationUs);
        long bitrate = HostMedia.longValue(s, "bit_rate");
        if (bitrate > 0 && bitrate <= Integer.MAX_VALUE) f.put(MediaFormat.KEY_BIT_RATE, (int) bitrate);
        String language = HostMedia.tag(s, "language");
        if (language != null) f.put(MediaFormat.KEY_LANGUAGE, language);
        String type = s.optString("codec_type");
        if ("video".equals(type)) {
            f.put(MediaFormat.KEY_WIDTH, s.optInt("width"));
            f.put(MediaFormat.KEY_HEIGHT, s.optInt("height"));
            int rotation = HostMedia.rotation(s);
            if (rotation != 0) f.put(MediaFormat.KEY_ROTATION, rotation);
            double fps = rate(s.optString("avg_frame_rate"));
            if (Double.isNaN(fps) || fps <= 0) fps = rate(s.optString("r_frame_rate"));
            if (!Double.isNaN(fps) && fps > 0) f.put(MediaFormat.KEY_FRAME_RATE, (int) Math.round(fps));
        } else if ("audio".equals(type)) {
            try {
                f.put(MediaFormat.KEY_SAMPLE_RATE, Integer.parseInt(s.optString("sample_rate")));
            } catch (NumberFormatException ignored) {
                // no sample rate
            }
            if (s.optInt("channels", 0) > 0) f.put(MediaFormat.KEY_CHANNEL_COUNT, s.optInt("channels"));
            if ("aac".equals(s.optString("codec_name"))) {
                String p = s.optString("profile");
                int profile = "HE-AAC".equals(p) ? 5 : "HE-AACv2".equals(p) ? 29 : "LD".equals(p) ? 23 : 2;
                f.put(MediaFormat.KEY_AAC_PROFILE, profile);
            }
        }
        return f;
    }

    private static double rate(String r) {
        try {
            int slash = r.indexOf('/');
            if (slash < 0) return Double.parseDouble(r);
            double den = Double.parseDouble(r.substring(slash + 1));
            return den == 0 ? Double.NaN : Double.parseDouble(r.substring(0, slash)) / den;
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    // ------------------------------------------------------------ tracks

    @Implementation
    protected int getTrackCount() {
        return tracks.size();
    }

    /** getTrackFormat(int) wraps this map in a MediaFormat. */
    @Implementation
    protected Map<String, Object> getTrackFormatNative(int index) {
        if (index < 0 || index >= tracks.size()) throw new IllegalArgumentException("track index out of range: " + index);
        return new HashMap<>(tracks.get(index));
    }

    @Implementation
    protected void selectTrack(int index) {
        if (index < 0 || index >= tracks.size()) throw new IllegalArgumentException("track index out of range: " + index);
        selected.add(index);
    }

    @Implementation
    protected void unselectTrack(int index) {
        if (index < 0 || index >= tracks.size()) throw new IllegalArgumentException("track index out of range: " + index);
        selected.remove(index);
    }

    // ------------------------------------------------------------ samples: none (see the top)

    @Implementation
    protected void seekTo(long timeUs, int mode) {}

    @Implementation
    protected boolean advance() {
        return false;
    }

    @Implementation
    protected int readSampleData(java.nio.ByteBuffer byteBuf, int offset) {
        throw new IllegalStateException("this host reads no samples");
    }

    @Implementation
    protected int getSampleTrackIndex() {
        return selected.isEmpty() ? -1 : java.util.Collections.min(selected);
    }

    @Implementation
    protected long getSampleTime() {
        return -1;
    }

    @Implementation
    protected long getSampleSize() {
        return -1;
    }

    @Implementation
    protected int getSampleFlags() {
        return -1;
    }

    @Implementation
    protected long getCachedDuration() {
        return -1;
    }

    @Implementation
    protected boolean hasCacheReachedEndOfStream() {
        return true;
    }

    @Implementation
    protected void release() {
        if (source != null) source.delete();
        source = null;
        tracks.clear();
        selected.clear();
    }
}
