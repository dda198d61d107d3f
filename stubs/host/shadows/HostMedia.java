// Host-only helper, stands in for the device's media framework (libstagefright's extractors and
// frame decoder), which Robolectric does not have: it reads the REAL media file with Debian's
// ffprobe / ffmpeg (run through ProcessBuilder with a bounded time) for the shadows of this package.
// Binaries: -Dhost.ffprobe / -Dhost.ffmpeg (default: ffprobe / ffmpeg on the PATH); time limit in
// seconds per run: -Dhost.media.timeout (default 60).
package host.shadows;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaDataSource;
import android.net.Uri;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HostMedia {
    private HostMedia() {}

    static final long TIMEOUT_S = Long.getLong("host.media.timeout", 60L);

    static String ffprobe() {
        return System.getProperty("host.ffprobe", "ffprobe");
    }

    static String ffmpeg() {
        return System.getProperty("host.ffmpeg", "ffmpeg");
    }

    /** A readable local file; temp is true when it is a copy made here (deleted by release). */
    static final class Source {
        final File file;
        final boolean temp;

        Source(File file, boolean temp) {
            this.file = file;
            this.temp = temp;
        }

        void delete() {
            if (temp) file.delete();
        }

        /** ffmpeg/ffprobe input name; "file:" keeps a ':' in the path from naming a protocol. */
        String input() {
            return "file:" + file.getAbsolutePath();
        }
    }

    /** Result of one process run. */
    static final class Run {
        final int exit;
        final byte[] out;
        final String err;

        Run(int exit, byte[] out, String err) {
            this.exit = exit;
            this.out = out;
            this.err = err;
        }
    }

    /** Runs cmd with no input, output to temp files (no pipe can fill), killed after TIMEOUT_S. */
    static Run run(List<String> cmd) throws IOException {
        File out = File.createTempFile("host-media", ".out");
        File err = File.createTempFile("host-media", ".err");
        try {
            ProcessBuilder pb = new ProcessBuilder(cmd)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")))
                    .redirectOutput(out)
                    .redirectError(err);
            Process p = pb.start();
            boolean done;
            try {
                done = p.waitFor(TIMEOUT_S, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                p.destroyForcibly();
                Thread.currentThread().interrupt();
                throw new IOException("interrupted: " + cmd.get(0), e);
            }
            if (!done) {
                p.destroyForcibly();
                throw new IOException(cmd.get(0) + " took longer than " + TIMEOUT_S + " s");
            }
            return new Run(p.exitValue(), Files.readAllBytes(out.toPath()),
                    new String(Files.readAllBytes(err.toPath()), StandardCharsets.UTF_8).trim());
        } finally {
            out.delete();
            err.delete();
        }
    }

    // ---------------------------------------------------------------- sources

    /** A plain path, as setDataSource(String) takes it; IllegalArgumentException when unreadable. */
    static Source path(String path) {
        if (path == null) throw new IllegalArgumentException("null path");
        if (path.startsWith("file://")) path = Uri.parse(path).getPath();
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("rtsp://")) {
            throw new IllegalArgumentException("the host has no network: " + path);
        }
        File f = new File(path);
        if (!f.isFile()) throw new IllegalArgumentException(path + " does not exist");
        if (!f.canRead()) throw new IllegalArgumentException("couldn't open " + path);
        return new Source(f, false);
    }

    /**
     * file: uris and plain paths read the file itself; content: and android.resource: uris read the
     * provider's bytes (ContentResolver.openInputStream, as the device reads its descriptor) into a
     * temp file, and a MediaStore row's _data path is used when the provider gives no stream.
     */
    static Source uri(Context context, Uri uri) {
        if (uri == null) throw new IllegalArgumentException("null uri");
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) return path(uri.getPath());
        if ("http".equals(scheme) || "https".equals(scheme) || "rtsp".equals(scheme)) {
            throw new IllegalArgumentException("the host has no network: " + uri);
        }
        ContentResolver resolver = context.getContentResolver();
        Exception failure = null;
        InputStream in = null;
        try {
            in = resolver.openInputStream(uri);
            if (in != null) return copy(in);
        } catch (Exception e) {
            // FileNotFoundException, SecurityException, or the stream Robolectric hands back for
            // uris nobody registered, which throws when read
            failure = e;
        } finally {
            closeQuietly(in);
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            try (Cursor c = resolver.query(uri, new String[] {"_data"}, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    int i = c.getColumnIndex("_data");
                    String data = i < 0 ? null : c.getString(i);
                    if (data != null && new File(data).isFile()) return path(data);
                }
            } catch (Exception ignored) {
                // no such column or provider: report the stream failure
            }
        }
        IllegalArgumentException e = new IllegalArgumentException("couldn't open " + uri);
        if (failure != null) e.initCause(failure);
        throw e;
    }

    /** Bytes [offset, offset + length) of an open descriptor (positional reads: its offset stays). */
    static Source descriptor(FileDescriptor fd, long offset, long length) {
        if (fd == null || !fd.valid()) throw new IllegalArgumentException("invalid file descriptor");
        if (offset < 0 || length < 0) throw new IllegalArgumentException("negative offset or length");
        try {
            // not closed: closing the stream would close the caller's descriptor
            FileChannel ch = new FileInputStream(fd).getChannel();
            File f = File.createTempFile("host-media", ".bin");
            f.deleteOnExit();
            try (FileChannel to = FileChannel.open(f.toPath(), java.nio.file.StandardOpenOption.WRITE)) {
                long end = Math.min(ch.size(), offset + Math.min(length, Long.MAX_VALUE - offset));
                ByteBuffer buf = ByteBuffer.allocate(1 << 16);
                for (long pos = offset; pos < end; ) {
                    buf.clear();
                    buf.limit((int) Math.min(buf.capacity(), end - pos));
                    int n = ch.read(buf, pos);
                    if (n <= 0) break;
                    buf.flip();
                    while (buf.hasRemaining()) to.write(buf);
                    pos += n;
                }
            }
            return new Source(f, true);
        } catch (IOException e) {
            throw new IllegalArgumentException("couldn't read the file descriptor", e);
        }
    }

    /** All bytes of a MediaDataSource (readAt until end or getSize()). */
    static Source dataSource(MediaDataSource source) {
        if (source == null) throw new IllegalArgumentException("null MediaDataSource");
        try {
            File f = File.createTempFile("host-media", ".bin");
            f.deleteOnExit();
            long size = source.getSize();
            byte[] buf = new byte[1 << 16];
            try (java.io.OutputStream out = new java.io.FileOutputStream(f)) {
                long pos = 0;
                while (size < 0 || pos < size) {
                    int want = size < 0 ? buf.length : (int) Math.min(buf.length, size - pos);
                    int n = source.readAt(pos, buf, 0, want);
                    if (n <= 0) break;
                    out.write(buf, 0, n);
                    pos += n;
                }
            }
            return new Source(f, true);
        } catch (IOException e) {
            throw new IllegalArgumentException("couldn't read the MediaDataSource", e);
        }
    }

    /**
     * Closing a ParcelFileDescriptor stream under Robolectric on JDK 17 fails without
     * --add-opens java.base/java.io=ALL-UNNAMED; the bytes are already copied by then.
     */
    private static void closeQuietly(java.io.Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (Exception | LinkageError ignored) {
            // see above
        }
    }

    static Source copy(InputStream in) throws IOException {
        File f = File.createTempFile("host-media", ".bin");
        f.deleteOnExit();
        Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return new Source(f, true);
    }

    // ---------------------------------------------------------------- probing

    /**
     * ffprobe's format and streams (with each stream's codec setup bytes, "extradata") as JSON;
     * null when ffprobe finds no media in the file.
     */
    static JSONObject probe(Source source) throws IOException {
        Run r = run(Arrays.asList(ffprobe(), "-v", "error", "-print_format", "json",
                "-show_format", "-show_streams", "-show_data", source.input()));
        if (r.exit != 0) return null;
        try {
            JSONObject json = new JSONObject(new String(r.out, StandardCharsets.UTF_8));
            return json.has("format") ? json : null;
        } catch (JSONException e) {
            throw new IOException("unreadable ffprobe output", e);
        }
    }

    /** Video packets of the first video stream: {pts in us relative to the file start, key 1/0}. */
    static List<long[]> videoPackets(Source source, double startSeconds) throws IOException {
        Run r = run(Arrays.asList(ffprobe(), "-v", "error", "-select_streams", "V:0",
                "-show_entries", "packet=pts_time,flags", "-of", "csv=p=0", source.input()));
        List<long[]> list = new ArrayList<>();
        if (r.exit != 0) return list;
        for (String line : new String(r.out, StandardCharsets.UTF_8).split("\n")) {
            String[] f = line.trim().split(",");
            if (f.length < 2 || f[0].isEmpty() || "N/A".equals(f[0])) continue;
            try {
                long us = Math.round((Double.parseDouble(f[0]) - startSeconds) * 1_000_000d);
                list.add(new long[] {us, f[1].indexOf('K') >= 0 ? 1 : 0});
            } catch (NumberFormatException ignored) {
                // a packet without a time
            }
        }
        list.sort((a, b) -> Long.compare(a[0], b[0]));
        return list;
    }

    /**
     * Every packet of the file in file order: stream_index, pts_time, dts_time, flags, and either
     * its bytes (data, ffprobe -show_data) or where they lie in the file (pos, size).
     */
    static JSONArray packets(Source source, boolean withData) throws IOException {
        List<String> cmd = new ArrayList<>(Arrays.asList(ffprobe(), "-v", "error", "-print_format", "json",
                "-show_entries", "packet=stream_index,pts_time,dts_time,flags," + (withData ? "data" : "pos,size")));
        if (withData) cmd.add("-show_data");
        cmd.add(source.input());
        Run r = run(cmd);
        if (r.exit != 0) throw new IOException("ffprobe could not read the packets: " + r.err);
        try {
            JSONArray a = new JSONObject(new String(r.out, StandardCharsets.UTF_8)).optJSONArray("packets");
            return a == null ? new JSONArray() : a;
        } catch (JSONException e) {
            throw new IOException("unreadable ffprobe output", e);
        }
    }

    /** The bytes of ffprobe's hex dump ("00000000: 0000 02ab 0605 ...  ascii" lines). */
    static byte[] hexDump(String dump) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        if (dump == null) return out.toByteArray();
        for (String line : dump.split("\n")) {
            if (line.length() < 11 || line.charAt(8) != ':') continue;
            String hex = line.substring(10, Math.min(line.length(), 49)).replace(" ", "");
            for (int i = 0; i + 1 < hex.length(); i += 2) {
                out.write(Integer.parseInt(hex.substring(i, i + 2), 16));
            }
        }
        return out.toByteArray();
    }

    static JSONArray streams(JSONObject probe) {
        JSONArray a = probe.optJSONArray("streams");
        return a == null ? new JSONArray() : a;
    }

    /** A video stream that is not cover art. */
    static boolean isVideo(JSONObject s) {
        if (!"video".equals(s.optString("codec_type"))) return false;
        JSONObject d = s.optJSONObject("disposition");
        return d == null || d.optInt("attached_pic", 0) == 0;
    }

    static JSONObject firstStream(JSONObject probe, String type) {
        JSONArray a = streams(probe);
        for (int i = 0; i < a.length(); i++) {
            JSONObject s = a.optJSONObject(i);
            if (s == null) continue;
            if ("video".equals(type) ? isVideo(s) : type.equals(s.optString("codec_type"))) return s;
        }
        return null;
    }

    /** A tag of the format (or of the given stream), looked up without regard to case. */
    static String tag(JSONObject holder, String name) {
        if (holder == null) return null;
        JSONObject tags = holder.optJSONObject("tags");
        if (tags == null) return null;
        for (java.util.Iterator<String> it = tags.keys(); it.hasNext(); ) {
            String k = it.next();
            if (k.equalsIgnoreCase(name)) return tags.optString(k, null);
        }
        return null;
    }

    static double seconds(JSONObject holder, String key) {
        if (holder == null) return Double.NaN;
        String v = holder.optString(key, "");
        try {
            return v.isEmpty() ? Double.NaN : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static long longValue(JSONObject holder, String key) {
        if (holder == null) return -1;
        try {
            return Long.parseLong(holder.optString(key, "").trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Clockwise degrees the player turns the picture (Android's rotation / rotation-degrees). */
    static int rotation(JSONObject video) {
        if (video == null) return 0;
        JSONArray side = video.optJSONArray("side_data_list");
        if (side != null) {
            for (int i = 0; i < side.length(); i++) {
                JSONObject d = side.optJSONObject(i);
                int byMatrix = d == null ? -1 : matrixRotation(d.optString("displaymatrix", ""));
                if (byMatrix >= 0) return byMatrix;
                if (d != null && d.has("rotation")) {
                    // ffprobe gives the display matrix angle, counter-clockwise: -90 is a 90 tag
                    int r = (int) Math.round(d.optDouble("rotation", 0));
                    return ((-r % 360) + 360) % 360;
                }
            }
        }
        String tag = tag(video, "rotate");
        if (tag != null) {
            try {
                return ((Integer.parseInt(tag.trim()) % 360) + 360) % 360;
            } catch (NumberFormatException ignored) {
                // no rotation
            }
        }
        return 0;
    }

    /**
     * Degrees from the display matrix as ffprobe prints it (the track header's a b u / c d v /
     * x y w, 16.16 fixed point), mapped as the device's MPEG-4 extractor maps it: only the four
     * right-angle matrices count, any other is 0; -1 when there is no matrix to read.
     */
    static int matrixRotation(String printed) {
        List<Long> v = new ArrayList<>();
        for (String line : printed.split("\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) continue;
            for (String n : line.substring(colon + 1).trim().split("\\s+")) {
                try {
                    v.add(Long.parseLong(n));
                } catch (NumberFormatException ignored) {
                    return -1;
                }
            }
        }
        if (v.size() != 9) return -1;
        long one = 0x10000;
        long a = v.get(0), b = v.get(1), c = v.get(3), d = v.get(4);
        if (a == one && b == 0 && c == 0 && d == one) return 0;
        if (a == 0 && b == one && c == -one && d == 0) return 90;
        if (a == 0 && b == -one && c == one && d == 0) return 270;
        if (a == -one && b == 0 && c == 0 && d == -one) return 180;
        return 0;
    }

    /** Duration in microseconds: the longest stream, else the container's; -1 when unknown. */
    static long durationUs(JSONObject probe) {
        double max = Double.NaN;
        JSONArray a = streams(probe);
        for (int i = 0; i < a.length(); i++) {
            double d = seconds(a.optJSONObject(i), "duration");
            if (!Double.isNaN(d) && (Double.isNaN(max) || d > max)) max = d;
        }
        if (Double.isNaN(max)) max = seconds(probe.optJSONObject("format"), "duration");
        return Double.isNaN(max) ? -1 : Math.round(max * 1_000_000d);
    }

    /** The media type Android's extractors give a track of this codec. */
    static String trackMime(JSONObject s) {
        String type = s.optString("codec_type");
        String codec = s.optString("codec_name");
        switch (codec) {
            case "h264": return "video/avc";
            case "hevc": return "video/hevc";
            case "mpeg4": return "video/mp4v-es";
            case "h263": return "video/3gpp";
            case "vp8": return "video/x-vnd.on2.vp8";
            case "vp9": return "video/x-vnd.on2.vp9";
            case "av1": return "video/av01";
            case "mpeg2video": return "video/mpeg2";
            case "mjpeg": return "video/mjpeg";
            case "aac": return "audio/mp4a-latm";
            case "mp3": return "audio/mpeg";
            case "opus": return "audio/opus";
            case "vorbis": return "audio/vorbis";
            case "flac": return "audio/flac";
            case "amr_nb": return "audio/3gpp";
            case "amr_wb": return "audio/amr-wb";
            case "ac3": return "audio/ac3";
            case "eac3": return "audio/eac3";
            case "alac": return "audio/alac";
            case "mov_text": return "text/3gpp-tt";
            case "subrip": return "application/x-subrip";
            case "webvtt": return "text/vtt";
            default:
                if (codec.startsWith("pcm_")) return "audio/raw";
                return type.isEmpty() ? "application/octet-stream" : type + "/x-" + codec;
        }
    }

    /** The container's media type as Android's retriever names it (METADATA_KEY_MIMETYPE). */
    static String containerMime(JSONObject probe, Source source) {
        JSONObject format = probe.optJSONObject("format");
        String name = format == null ? "" : format.optString("format_name");
        boolean video = firstStream(probe, "video") != null;
        String file = source.file.getName().toLowerCase(Locale.ROOT);
        if (name.contains("mp4") || name.contains("mov")) {
            if (file.endsWith(".3gp") || file.endsWith(".3gpp")) return video ? "video/3gpp" : "audio/3gpp";
            if (file.endsWith(".mov")) return "video/quicktime";
            return video ? "video/mp4" : "audio/mp4";
        }
        if (name.contains("matroska") || name.contains("webm")) return video ? "video/x-matroska" : "audio/webm";
        if (name.equals("mp3")) return "audio/mpeg";
        if (name.equals("wav")) return "audio/x-wav";
        if (name.equals("ogg")) return "audio/ogg";
        if (name.equals("flac")) return "audio/flac";
        if (name.equals("aac")) return "audio/aac-adts";
        if (name.startsWith("amr")) return name.equals("amrwb") ? "audio/amr-wb" : "audio/3gpp";
        if (name.equals("mpegts")) return "video/mp2ts";
        if (name.equals("mpeg")) return "video/mp2p";
        if (name.equals("avi")) return "video/avi";
        return video ? "video/" + name : "audio/" + name;
    }

    // ---------------------------------------------------------------- frames

    /**
     * Runs ffmpeg with the given input and output arguments and decodes the PNG frames it writes
     * (autorotated, as the device's retriever returns them). Empty list when ffmpeg writes none.
     */
    static List<Bitmap> frames(List<String> before, Source source, List<String> after,
            Bitmap.Config config) throws IOException {
        File dir = Files.createTempDirectory("host-frames").toFile();
        try {
            List<String> cmd = new ArrayList<>(Arrays.asList(ffmpeg(), "-v", "error", "-nostdin", "-y"));
            cmd.addAll(before);
            cmd.add("-i");
            cmd.add(source.input());
            cmd.addAll(Arrays.asList("-map", "0:V:0", "-an", "-sn"));
            cmd.addAll(after);
            cmd.addAll(Arrays.asList("-c:v", "png", "-pix_fmt", "rgba", "-f", "image2",
                    new File(dir, "f%05d.png").getAbsolutePath()));
            run(cmd);
            File[] pngs = dir.listFiles((d, n) -> n.endsWith(".png"));
            List<Bitmap> list = new ArrayList<>();
            if (pngs == null) return list;
            Arrays.sort(pngs);
            for (File png : pngs) list.add(decode(png, config));
            return list;
        } finally {
            File[] left = dir.listFiles();
            if (left != null) for (File f : left) f.delete();
            dir.delete();
        }
    }

    /** PNG to Bitmap through ImageIO and Bitmap.createBitmap(int[]), so any graphics mode works. */
    static Bitmap decode(File png, Bitmap.Config config) throws IOException {
        BufferedImage img = ImageIO.read(png);
        if (img == null) throw new IOException("not a PNG: " + png);
        int w = img.getWidth();
        int h = img.getHeight();
        int[] argb = img.getRGB(0, 0, w, h, null, 0, w);
        return Bitmap.createBitmap(argb, w, h, config == null ? Bitmap.Config.ARGB_8888 : config);
    }

    static String seconds(long us) {
        return String.format(Locale.ROOT, "%.6f", us / 1_000_000d);
    }
}
