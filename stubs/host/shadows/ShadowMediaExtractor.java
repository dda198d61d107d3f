// Host-only Robolectric shadow, stands in for the native half of android.media.MediaExtractor (the
// device's container parsers), which Robolectric lacks: the track list and each track's MediaFormat
// (with its codec setup, csd-0/csd-1) come from Debian's ffprobe reading the real file, and so do
// the samples: ffprobe's packets with their bytes, read once the first sample is asked for, in
// decode order per track, H.264 with start codes as the device gives them. The next sample is the
// earliest head among the selected tracks; seekTo places each selected track on a sync sample by
// the mode. The framework's Java code (getTrackFormat's MediaFormat, the Uri/AssetFileDescriptor
// overloads' checks) still runs. Registered in src/test/resources/robolectric.properties.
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
    /** ffprobe's stream index of each track, and the NAL length size of an H.264 track (0: none). */
    private final List<Integer> streamIndices = new ArrayList<>();
    private final List<Integer> nalLengthSizes = new ArrayList<>();
    /** Samples of each track in decode order, read at the first sample call; a cursor per track. */
    private List<List<Sample>> samples;
    private int[] cursor;
    /** MP4/MOV keep each sample's bytes whole at its file position; other containers are read through ffprobe's dump. */
    private boolean samplesInPlace;

    /** The file the samples of an MP4/MOV are read from, while the extractor is open. */
    private java.io.RandomAccessFile sampleFile;

    private static final class Sample {
        final long timeUs;
        final boolean sync;
        final long pos;
        final int size;
        /** The bytes, when ffprobe's dump gave them; else read from pos when asked for. */
        final byte[] data;

        Sample(long timeUs, boolean sync, long pos, int size, byte[] data) {
            this.timeUs = timeUs;
            this.sync = sync;
            this.pos = pos;
            this.size = size;
            this.data = data;
        }
    }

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
        streamIndices.clear();
        nalLengthSizes.clear();
        samples = null;
        try {
            if (sampleFile != null) sampleFile.close();
        } catch (IOException ignored) {
            // closed already
        }
        sampleFile = null;
        JSONObject container = probe.optJSONObject("format");
        samplesInPlace = container != null && container.optString("format_name").startsWith("mov,");
        JSONArray streams = HostMedia.streams(probe);
        for (int i = 0; i < streams.length(); i++) {
            JSONObject s = streams.optJSONObject(i);
            if (s == null) continue;
            String type = s.optString("codec_type");
            if (("video".equals(type) && HostMedia.isVideo(s)) || "audio".equals(type) || "subtitle".equals(type)) {
                Map<String, Object> f = format(s, probe);
                nalLengthSizes.add(codecSetup(s, f));
                streamIndices.add(s.optInt("index"));
                tracks.add(f);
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

    /**
     * Puts the stream's codec setup in the format as the device's extractors do (H.264: csd-0 the
     * SPS, csd-1 the PPS, each after a start code; AAC and others: csd-0 the setup bytes as they
     * are) and returns the NAL length size of H.264 samples stored with lengths (0 otherwise).
     */
    private static int codecSetup(JSONObject s, Map<String, Object> f) {
        byte[] extra = HostMedia.hexDump(s.optString("extradata", null));
        if (extra.length == 0) return 0;
        if ("h264".equals(s.optString("codec_name")) && extra[0] == 1 && extra.length > 7) {
            java.io.ByteArrayOutputStream sps = new java.io.ByteArrayOutputStream();
            java.io.ByteArrayOutputStream pps = new java.io.ByteArrayOutputStream();
            int p = 5;
            for (int set = 0; set < 2 && p < extra.length; set++) {
                int count = set == 0 ? extra[p++] & 0x1f : extra[p++] & 0xff;
                for (int i = 0; i < count && p + 2 <= extra.length; i++) {
                    int len = ((extra[p] & 0xff) << 8) | (extra[p + 1] & 0xff);
                    p += 2;
                    java.io.ByteArrayOutputStream to = set == 0 ? sps : pps;
                    to.write(START_CODE, 0, 4);
                    to.write(extra, p, Math.min(len, extra.length - p));
                    p += len;
                }
            }
            f.put("csd-0", java.nio.ByteBuffer.wrap(sps.toByteArray()));
            f.put("csd-1", java.nio.ByteBuffer.wrap(pps.toByteArray()));
            return (extra[4] & 3) + 1;
        }
        f.put("csd-0", java.nio.ByteBuffer.wrap(extra));
        return 0;
    }

    private static final byte[] START_CODE = {0, 0, 0, 1};

    /** Length-prefixed NAL units (as MP4 stores H.264) with start codes instead, as the device reads them. */
    private static byte[] withStartCodes(byte[] data, int lengthSize) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(data.length + 16);
        int p = 0;
        while (p + lengthSize <= data.length) {
            int len = 0;
            for (int i = 0; i < lengthSize; i++) len = (len << 8) | (data[p + i] & 0xff);
            p += lengthSize;
            if (len < 0 || len > data.length - p) return data;
            out.write(START_CODE, 0, 4);
            out.write(data, p, len);
            p += len;
        }
        return out.toByteArray();
    }

    /** Reads every packet of the tracks at the first sample call; a track starts at its first sample. */
    private void loadSamples() {
        if (samples != null) return;
        samples = new ArrayList<>();
        for (int i = 0; i < tracks.size(); i++) samples.add(new ArrayList<>());
        cursor = new int[tracks.size()];
        if (source == null) return;
        JSONArray packets;
        try {
            packets = HostMedia.packets(source, !samplesInPlace);
        } catch (IOException e) {
            throw new IllegalStateException("this host could not read the samples", e);
        }
        for (int i = 0; i < packets.length(); i++) {
            JSONObject p = packets.optJSONObject(i);
            if (p == null) continue;
            int track = streamIndices.indexOf(p.optInt("stream_index", -1));
            if (track < 0) continue;
            double t = HostMedia.seconds(p, "pts_time");
            if (Double.isNaN(t)) t = HostMedia.seconds(p, "dts_time");
            if (Double.isNaN(t)) continue;
            byte[] data = samplesInPlace ? null : startCodes(track, HostMedia.hexDump(p.optString("data", null)));
            int size = data != null ? data.length : Integer.parseInt(p.optString("size", "0"));
            samples.get(track).add(new Sample(Math.round(t * 1_000_000d), p.optString("flags").indexOf('K') >= 0,
                    Long.parseLong(p.optString("pos", "-1")), size, data));
        }
    }

    private byte[] startCodes(int track, byte[] data) {
        int lengthSize = nalLengthSizes.get(track);
        return lengthSize > 0 ? withStartCodes(data, lengthSize) : data;
    }

    /** A sample's bytes as the device gives them. */
    private byte[] bytes(int track, Sample s) {
        if (s.data != null) return s.data;
        try {
            if (sampleFile == null) sampleFile = new java.io.RandomAccessFile(source.file, "r");
            byte[] data = new byte[s.size];
            sampleFile.seek(s.pos);
            sampleFile.readFully(data);
            return startCodes(track, data);
        } catch (IOException e) {
            throw new IllegalStateException("this host could not read the sample", e);
        }
    }

    /** The largest sample of a track, as the device's extractors give it (max-input-size). */
    private int maxSampleSize(int track) {
        loadSamples();
        int max = 0;
        for (Sample s : samples.get(track)) max = Math.max(max, s.size);
        return max;
    }

    /** The selected track whose next sample comes first (the earliest time), or -1 at the end. */
    private int currentTrack() {
        if (selected.isEmpty()) return -1;
        loadSamples();
        int best = -1;
        long bestTime = Long.MAX_VALUE;
        for (int track : selected) {
            List<Sample> list = samples.get(track);
            if (cursor[track] >= list.size()) continue;
            long time = list.get(cursor[track]).timeUs;
            if (time < bestTime || (time == bestTime && track < best)) {
                best = track;
                bestTime = time;
            }
        }
        return best;
    }

    private Sample current() {
        int track = currentTrack();
        return track < 0 ? null : samples.get(track).get(cursor[track]);
    }

    private byte[] currentBytes() {
        int track = currentTrack();
        return track < 0 ? null : bytes(track, samples.get(track).get(cursor[track]));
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
        Map<String, Object> f = new HashMap<>(tracks.get(index));
        f.put(MediaFormat.KEY_MAX_INPUT_SIZE, maxSampleSize(index) + 1024);
        return f;
    }

    @Implementation
    protected void selectTrack(int index) {
        if (index < 0 || index >= tracks.size()) throw new IllegalArgumentException("track index out of range: " + index);
        selected.add(index);
        // a track (re)selected reads from its start, as the device restarts its source
        if (cursor != null) cursor[index] = 0;
    }

    @Implementation
    protected void unselectTrack(int index) {
        if (index < 0 || index >= tracks.size()) throw new IllegalArgumentException("track index out of range: " + index);
        selected.remove(index);
    }

    // ------------------------------------------------------------ samples

    /**
     * Each selected track to a sync sample: the last at or before timeUs (SEEK_TO_PREVIOUS_SYNC),
     * the first at or after it (NEXT_SYNC), or the nearer of the two (CLOSEST_SYNC).
     */
    @Implementation
    protected void seekTo(long timeUs, int mode) {
        if (selected.isEmpty()) return;
        loadSamples();
        for (int track : selected) {
            List<Sample> list = samples.get(track);
            int before = -1;
            int after = -1;
            for (int i = 0; i < list.size(); i++) {
                Sample s = list.get(i);
                if (!s.sync) continue;
                if (s.timeUs <= timeUs && (before < 0 || s.timeUs >= list.get(before).timeUs)) before = i;
                if (s.timeUs >= timeUs && (after < 0 || s.timeUs < list.get(after).timeUs)) after = i;
            }
            int to;
            if (mode == MediaExtractor.SEEK_TO_PREVIOUS_SYNC) {
                to = before >= 0 ? before : after;
            } else if (mode == MediaExtractor.SEEK_TO_NEXT_SYNC) {
                to = after >= 0 ? after : list.size();
            } else if (before < 0 || after < 0) {
                to = before >= 0 ? before : after;
            } else {
                to = timeUs - list.get(before).timeUs <= list.get(after).timeUs - timeUs ? before : after;
            }
            cursor[track] = to < 0 ? list.size() : to;
        }
    }

    @Implementation
    protected boolean advance() {
        int track = currentTrack();
        if (track < 0) return false;
        cursor[track]++;
        return currentTrack() >= 0;
    }

    /** The sample's bytes at offset; position offset, limit its end, as the device sets them. */
    @Implementation
    protected int readSampleData(java.nio.ByteBuffer byteBuf, int offset) {
        byte[] data = currentBytes();
        if (data == null) return -1;
        if (byteBuf.capacity() - offset < data.length) {
            throw new IllegalArgumentException("sample of " + data.length + " bytes does not fit the buffer");
        }
        byteBuf.clear();
        byteBuf.position(offset);
        byteBuf.put(data);
        byteBuf.limit(offset + data.length);
        byteBuf.position(offset);
        return data.length;
    }

    @Implementation
    protected int getSampleTrackIndex() {
        return currentTrack();
    }

    @Implementation
    protected long getSampleTime() {
        Sample s = current();
        return s == null ? -1 : s.timeUs;
    }

    @Implementation
    protected long getSampleSize() {
        Sample s = current();
        return s == null ? -1 : s.size;
    }

    @Implementation
    protected int getSampleFlags() {
        Sample s = current();
        return s == null ? -1 : s.sync ? MediaExtractor.SAMPLE_FLAG_SYNC : 0;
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
        try {
            if (sampleFile != null) sampleFile.close();
        } catch (IOException ignored) {
            // closed already
        }
        sampleFile = null;
        if (source != null) source.delete();
        source = null;
        tracks.clear();
        selected.clear();
        samples = null;
    }
}
