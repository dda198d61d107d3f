// Host-only Robolectric shadow, stands in for the native half of android.media.MediaMuxer (the
// device's MPEG-4/WebM writers), which Robolectric lacks (its own shadow writes the bare sample
// bytes): the tracks and samples are kept, and stop() writes them as a Matroska file that Debian's
// ffmpeg copies, stream for stream, into the container asked for (MPEG-4, WebM or 3GPP), with the
// orientation hint as the video's rotation. As on the device, which writes through the descriptor
// it was given, nothing is written when the file was deleted or replaced meanwhile. H.264 samples
// may come with start codes or lengths; the codec setup comes from csd-0/csd-1. The framework's Java code (its state and argument checks)
// still runs. Registered in src/test/resources/robolectric.properties.
package host.shadows;

import android.media.MediaCodec;
import android.media.MediaMuxer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaMuxer.class)
public class ShadowHostMediaMuxer {
    private static final Map<Long, Output> outputs = new ConcurrentHashMap<>();
    private static final AtomicLong nextId = new AtomicLong(1);

    /** One muxer: where it writes, its tracks and their samples. */
    private static final class Output {
        final String path;
        final Object fileKey;
        /** Held open so that the file's inode is not reused while the muxer runs. */
        java.io.RandomAccessFile hold;
        final int format;
        int rotation;
        final List<Track> tracks = new ArrayList<>();
        /** The samples in the order written (decode order). */
        final List<Sample> samples = new ArrayList<>();

        Output(String path, Object fileKey, int format) {
            this.path = path;
            this.fileKey = fileKey;
            this.format = format;
        }
    }

    private static final class Track {
        final String mime;
        final Map<String, Object> format;

        Track(String mime, Map<String, Object> format) {
            this.mime = mime;
            this.format = format;
        }
    }

    private static final class Sample {
        final int track;
        final long timeUs;
        final boolean key;
        final byte[] data;

        Sample(int track, long timeUs, boolean key, byte[] data) {
            this.track = track;
            this.timeUs = timeUs;
            this.key = key;
            this.data = data;
        }
    }

    /** The real constructors open the file and pass its descriptor; the path comes from /proc. */
    @Implementation
    protected static long nativeSetup(FileDescriptor fd, int format) throws IOException {
        String path;
        try {
            java.lang.reflect.Field f = FileDescriptor.class.getDeclaredField("fd");
            f.setAccessible(true);
            path = Files.readSymbolicLink(Paths.get("/proc/self/fd/" + f.getInt(fd))).toString();
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IOException("this host cannot tell the muxer's file", e);
        }
        long id = nextId.getAndIncrement();
        Output out = new Output(path, fileKey(path), format);
        out.hold = new java.io.RandomAccessFile(path, "r");
        outputs.put(id, out);
        return id;
    }

    /** Tracks the device's muxer can write: H.264 and AAC (the codecs the app copies or encodes). */
    @Implementation
    protected static int nativeAddTrack(long id, String[] keys, Object[] values) {
        Output out = outputs.get(id);
        Map<String, Object> format = new java.util.HashMap<>();
        for (int i = 0; i < keys.length; i++) format.put(keys[i], values[i]);
        String mime = String.valueOf(format.get("mime"));
        if (!"video/avc".equals(mime) && !"audio/mp4a-latm".equals(mime)) {
            throw new IllegalStateException("Failed to add the track to the muxer: " + mime);
        }
        out.tracks.add(new Track(mime, format));
        return out.tracks.size() - 1;
    }

    @Implementation
    protected static void nativeSetOrientationHint(long id, int degrees) {
        outputs.get(id).rotation = degrees;
    }

    @Implementation
    protected static void nativeSetLocation(long id, int latitude, int longitude) {}

    @Implementation
    protected static void nativeStart(long id) {}

    @Implementation
    protected static void nativeWriteSampleData(long id, int trackIndex, ByteBuffer byteBuf, int offset, int size,
            long presentationTimeUs, int flags) {
        Output out = outputs.get(id);
        if (trackIndex < 0 || trackIndex >= out.tracks.size()) throw new IllegalArgumentException("no track " + trackIndex);
        byte[] bytes = new byte[size];
        ByteBuffer b = byteBuf.duplicate();
        b.limit(offset + size);
        b.position(offset);
        b.get(bytes);
        out.samples.add(new Sample(trackIndex, presentationTimeUs, (flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0, bytes));
    }

    /** Writes the file; like the device, a muxer with no sample fails to stop. */
    @Implementation
    protected static void nativeStop(long id) {
        Output out = outputs.get(id);
        if (out.samples.isEmpty()) throw new IllegalStateException("Failed to stop the muxer");
        Object key = fileKey(out.path);
        if (key == null || !key.equals(out.fileKey)) return;
        File mkv = null;
        try {
            mkv = File.createTempFile("host-muxer", ".mkv");
            try (FileOutputStream f = new FileOutputStream(mkv)) {
                f.write(matroska(out));
            }
            List<String> cmd = new ArrayList<>(Arrays.asList(HostMedia.ffmpeg(), "-v", "error", "-y", "-i", mkv.getAbsolutePath(),
                    "-map", "0", "-c", "copy"));
            // the hint turns clockwise; Debian's ffmpeg (5.1) turns a rotate tag counter-clockwise
            if (out.rotation != 0) cmd.addAll(Arrays.asList("-metadata:s:v:0", "rotate=" + (360 - out.rotation) % 360));
            String container = out.format == MediaMuxer.OutputFormat.MUXER_OUTPUT_WEBM ? "webm"
                    : out.format == MediaMuxer.OutputFormat.MUXER_OUTPUT_3GPP ? "3gp" : "mp4";
            cmd.addAll(Arrays.asList("-f", container, "file:" + out.path));
            HostMedia.Run r = HostMedia.run(cmd);
            if (r.exit != 0) throw new IllegalStateException("Failed to stop the muxer: " + r.err);
        } catch (IOException e) {
            throw new IllegalStateException("Failed to stop the muxer", e);
        } finally {
            if (mkv != null) mkv.delete();
        }
    }

    private static Object fileKey(String path) {
        try {
            return Files.readAttributes(Paths.get(path), java.nio.file.attribute.BasicFileAttributes.class).fileKey();
        } catch (IOException e) {
            return null;
        }
    }

    @Implementation
    protected static void nativeRelease(long id) {
        Output out = outputs.remove(id);
        try {
            if (out != null) out.hold.close();
        } catch (IOException ignored) {
            // closed already
        }
    }

    // ---------------------------------------------------------------- Matroska

    private static byte[] matroska(Output out) throws IOException {
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        element(file, 0x1A45DFA3, concat(uint(0x4286, 1), uint(0x42F7, 1), uint(0x42F2, 4), uint(0x42F3, 8),
                bytes(0x4282, "matroska".getBytes("US-ASCII")), uint(0x4287, 4), uint(0x4285, 2)));
        ByteArrayOutputStream segment = new ByteArrayOutputStream();
        // times in microseconds
        element(segment, 0x1549A966, concat(uint(0x2AD7B1, 1000), bytes(0x4D80, "host".getBytes("US-ASCII")),
                bytes(0x5741, "host".getBytes("US-ASCII"))));
        ByteArrayOutputStream tracks = new ByteArrayOutputStream();
        for (int i = 0; i < out.tracks.size(); i++) {
            Track t = out.tracks.get(i);
            boolean video = t.mime.startsWith("video/");
            byte[] entry = concat(uint(0xD7, i + 1), uint(0x73C5, i + 1), uint(0x83, video ? 1 : 2), uint(0x9C, 0),
                    bytes(0x86, (video ? "V_MPEG4/ISO/AVC" : "A_AAC").getBytes("US-ASCII")),
                    bytes(0x63A2, video ? avcConfig(t) : csd(t, "csd-0")),
                    video ? bytes(0xE0, concat(uint(0xB0, intValue(t, "width")), uint(0xBA, intValue(t, "height"))))
                          : bytes(0xE1, concat(floatValue(0xB5, intValue(t, "sample-rate")), uint(0x9F, intValue(t, "channel-count")))));
            element(tracks, 0xAE, entry);
        }
        element(segment, 0x1654AE6B, tracks.toByteArray());
        // each sample in a cluster of its own at its presentation time, in the order written
        for (Sample sample : out.samples) {
            Track t = out.tracks.get(sample.track);
            byte[] data = t.mime.equals("video/avc") ? withLengths(sample.data) : sample.data;
            ByteArrayOutputStream block = new ByteArrayOutputStream();
            block.write(0x80 | (sample.track + 1));
            block.write(0);
            block.write(0);
            block.write(sample.key || !t.mime.startsWith("video/") ? 0x80 : 0);
            block.write(data);
            element(segment, 0x1F43B675, concat(uint(0xE7, sample.timeUs), bytes(0xA3, block.toByteArray())));
        }
        element(file, 0x18538067, segment.toByteArray());
        return file.toByteArray();
    }

    /** The AVC decoder configuration record (avcC) from the SPS and PPS in csd-0 and csd-1. */
    private static byte[] avcConfig(Track t) throws IOException {
        List<byte[]> sps = new ArrayList<>();
        List<byte[]> pps = new ArrayList<>();
        for (String key : new String[] {"csd-0", "csd-1"}) {
            for (byte[] nal : nalUnits(csd(t, key))) {
                if (nal.length == 0) continue;
                if ((nal[0] & 0x1f) == 7) sps.add(nal);
                else if ((nal[0] & 0x1f) == 8) pps.add(nal);
            }
        }
        if (sps.isEmpty() || sps.get(0).length < 4) throw new IOException("the H.264 track has no SPS (csd-0)");
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(1);
        b.write(sps.get(0), 1, 3);
        b.write(0xFF);
        b.write(0xE0 | sps.size());
        for (byte[] s : sps) {
            b.write(s.length >> 8);
            b.write(s.length);
            b.write(s);
        }
        b.write(pps.size());
        for (byte[] p : pps) {
            b.write(p.length >> 8);
            b.write(p.length);
            b.write(p);
        }
        return b.toByteArray();
    }

    /** NAL units of a start-code stream; data without a start code is one unit. */
    private static List<byte[]> nalUnits(byte[] data) {
        List<byte[]> units = new ArrayList<>();
        int start = -1;
        int i = 0;
        while (i + 2 < data.length) {
            if (data[i] == 0 && data[i + 1] == 0 && data[i + 2] == 1) {
                if (start >= 0) {
                    int end = i;
                    while (end > start && data[end - 1] == 0) end--;
                    units.add(Arrays.copyOfRange(data, start, end));
                }
                i += 3;
                start = i;
            } else {
                i++;
            }
        }
        if (start < 0) units.add(data);
        else units.add(Arrays.copyOfRange(data, start, data.length));
        return units;
    }

    /** H.264 sample with 4-byte lengths (as Matroska and MP4 keep it); one already so is kept. */
    private static byte[] withLengths(byte[] data) throws IOException {
        boolean startCode = data.length > 3 && data[0] == 0 && data[1] == 0
                && (data[2] == 1 || (data[2] == 0 && data[3] == 1));
        if (!startCode) return data;
        ByteArrayOutputStream b = new ByteArrayOutputStream(data.length + 8);
        for (byte[] nal : nalUnits(data)) {
            b.write(new byte[] {(byte) (nal.length >> 24), (byte) (nal.length >> 16), (byte) (nal.length >> 8), (byte) nal.length});
            b.write(nal);
        }
        return b.toByteArray();
    }

    private static byte[] csd(Track t, String key) {
        Object v = t.format.get(key);
        if (!(v instanceof ByteBuffer)) return new byte[0];
        ByteBuffer b = ((ByteBuffer) v).duplicate();
        b.rewind();
        byte[] out = new byte[b.remaining()];
        b.get(out);
        return out;
    }

    private static int intValue(Track t, String key) {
        Object v = t.format.get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    // EBML: an id, its size (8 bytes), its body
    private static void element(ByteArrayOutputStream to, int id, byte[] body) throws IOException {
        to.write(id(id));
        to.write(0x01);
        for (int i = 6; i >= 0; i--) to.write((int) ((long) body.length >>> (8 * i)));
        to.write(body);
    }

    private static byte[] bytes(int id, byte[] body) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        element(b, id, body);
        return b.toByteArray();
    }

    private static byte[] uint(int id, long value) throws IOException {
        byte[] v = new byte[8];
        for (int i = 0; i < 8; i++) v[i] = (byte) (value >>> (8 * (7 - i)));
        return bytes(id, v);
    }

    private static byte[] floatValue(int id, double value) throws IOException {
        return bytes(id, ByteBuffer.allocate(8).putDouble(value).array());
    }

    private static byte[] id(int id) {
        if ((id & 0xFF000000) != 0) return new byte[] {(byte) (id >> 24), (byte) (id >> 16), (byte) (id >> 8), (byte) id};
        if ((id & 0xFF0000) != 0) return new byte[] {(byte) (id >> 16), (byte) (id >> 8), (byte) id};
        if ((id & 0xFF00) != 0) return new byte[] {(byte) (id >> 8), (byte) id};
        return new byte[] {(byte) id};
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (byte[] p : parts) b.write(p, 0, p.length);
        return b.toByteArray();
    }
}
