// Host-only Robolectric shadow, stands in for the native half of android.media.MediaMetadataRetriever
// (the device's metadata retriever and frame decoder), which Robolectric lacks: metadata comes from
// Debian's ffprobe and frames from ffmpeg, both reading the real file. The framework's own Java code
// (argument checks, getFrameAtTime/getScaledFrameAtTime/getFrameAtIndex wrappers, close(), the genre
// conversion of extractMetadata) still runs; the natives under it and the path-taking
// setDataSource overloads are implemented here. Registered in src/test/resources/robolectric.properties.
package host.shadows;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.IBinder;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaMetadataRetriever.class)
public class ShadowMediaMetadataRetriever {
    private HostMedia.Source source;
    private JSONObject probe;
    private List<long[]> packets;
    private boolean released;

    // ------------------------------------------------------------ data sources

    /** As the device: a path that cannot be opened is an IllegalArgumentException. */
    @Implementation
    protected void setDataSource(String path) {
        open(HostMedia.path(path));
    }

    /** setDataSource(String uri, Map headers) ends here: local paths and file: uris only. */
    @Implementation
    protected void _setDataSource(IBinder httpServiceBinder, String uri, String[] keys, String[] values) {
        open(HostMedia.path(uri));
    }

    /** setDataSource(FileDescriptor[, offset, length]) end here: the bytes are copied out. */
    @Implementation
    protected void _setDataSource(FileDescriptor fd, long offset, long length) {
        open(HostMedia.descriptor(fd, offset, length));
    }

    @Implementation
    protected void _setDataSource(MediaDataSource dataSource) {
        open(HostMedia.dataSource(dataSource));
    }

    /** file: uris (and no scheme) read the file; content: uris the provider's bytes or its _data. */
    @Implementation
    protected void setDataSource(Context context, Uri uri) {
        if (context == null) throw new IllegalArgumentException("null context");
        open(HostMedia.uri(context, uri));
    }

    private void open(HostMedia.Source next) {
        JSONObject json;
        try {
            json = HostMedia.probe(next);
        } catch (IOException e) {
            next.delete();
            throw new RuntimeException("setDataSource failed: status = 0x80000000", e);
        }
        if (json == null) {
            next.delete();
            throw new RuntimeException("setDataSource failed: status = 0x80000000");
        }
        if (source != null) source.delete();
        source = next;
        probe = json;
        packets = null;
        released = false;
    }

    private void checkRetriever() {
        if (released) throw new IllegalStateException("No retriever available");
    }

    // ------------------------------------------------------------ metadata

    @Implementation
    protected String nativeExtractMetadata(int keyCode) {
        checkRetriever();
        if (probe == null) return null;
        JSONObject format = probe.optJSONObject("format");
        JSONObject video = HostMedia.firstStream(probe, "video");
        JSONObject audio = HostMedia.firstStream(probe, "audio");
        switch (keyCode) {
            case MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER: return HostMedia.tag(format, "track");
            case MediaMetadataRetriever.METADATA_KEY_ALBUM: return HostMedia.tag(format, "album");
            case MediaMetadataRetriever.METADATA_KEY_ARTIST: return HostMedia.tag(format, "artist");
            case MediaMetadataRetriever.METADATA_KEY_AUTHOR: return HostMedia.tag(format, "author");
            case MediaMetadataRetriever.METADATA_KEY_COMPOSER: return HostMedia.tag(format, "composer");
            case MediaMetadataRetriever.METADATA_KEY_DATE: return date(HostMedia.tag(format, "creation_time"));
            case MediaMetadataRetriever.METADATA_KEY_GENRE: return HostMedia.tag(format, "genre");
            case MediaMetadataRetriever.METADATA_KEY_TITLE: return HostMedia.tag(format, "title");
            case MediaMetadataRetriever.METADATA_KEY_YEAR: {
                String y = HostMedia.tag(format, "year");
                if (y == null) y = HostMedia.tag(format, "date");
                return y;
            }
            case MediaMetadataRetriever.METADATA_KEY_DURATION: {
                long us = HostMedia.durationUs(probe);
                // the device rounds the longest track to milliseconds
                return us < 0 ? null : Long.toString((us + 500) / 1000);
            }
            case MediaMetadataRetriever.METADATA_KEY_NUM_TRACKS: {
                int n = 0;
                JSONArray a = HostMedia.streams(probe);
                for (int i = 0; i < a.length(); i++) {
                    JSONObject s = a.optJSONObject(i);
                    String t = s == null ? "" : s.optString("codec_type");
                    if (("video".equals(t) && HostMedia.isVideo(s)) || "audio".equals(t) || "subtitle".equals(t)) n++;
                }
                return Integer.toString(n);
            }
            case MediaMetadataRetriever.METADATA_KEY_WRITER: return HostMedia.tag(format, "lyricist");
            case MediaMetadataRetriever.METADATA_KEY_MIMETYPE: return HostMedia.containerMime(probe, source);
            case MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST: return HostMedia.tag(format, "album_artist");
            case MediaMetadataRetriever.METADATA_KEY_DISC_NUMBER: return HostMedia.tag(format, "disc");
            case MediaMetadataRetriever.METADATA_KEY_COMPILATION: return HostMedia.tag(format, "compilation");
            case MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO: return audio != null ? "yes" : null;
            case MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO: return video != null ? "yes" : null;
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH: return video == null ? null : video.optString("width", null);
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT: return video == null ? null : video.optString("height", null);
            case MediaMetadataRetriever.METADATA_KEY_BITRATE: {
                long b = HostMedia.longValue(format, "bit_rate");
                return b < 0 ? null : Long.toString(b);
            }
            case MediaMetadataRetriever.METADATA_KEY_LOCATION: return HostMedia.tag(format, "location");
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION:
                return video == null ? null : Integer.toString(HostMedia.rotation(video));
            case MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE: return HostMedia.tag(format, "com.android.capture.fps");
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT: {
                if (video == null) return null;
                long n = HostMedia.longValue(video, "nb_frames");
                if (n <= 0) n = packets().size();
                return Long.toString(n);
            }
            case MediaMetadataRetriever.METADATA_KEY_SAMPLERATE: return audio == null ? null : audio.optString("sample_rate", null);
            case MediaMetadataRetriever.METADATA_KEY_BITS_PER_SAMPLE: {
                if (audio == null) return null;
                long bits = HostMedia.longValue(audio, "bits_per_raw_sample");
                if (bits <= 0) bits = audio.optLong("bits_per_sample", 0);
                return bits > 0 ? Long.toString(bits) : null;
            }
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_CODEC_MIME_TYPE:
                return video == null ? null : HostMedia.trackMime(video);
            default:
                // images (HEIF), EXIF/XMP offsets, colour aspects, DRM, timed-text languages: none
                return null;
        }
    }

    /** ffprobe's creation_time 2024-05-01T10:20:30.000000Z as the device's 20240501T102030.000Z. */
    private static String date(String iso) {
        if (iso == null || iso.length() < 19) return null;
        String d = iso.substring(0, 10).replace("-", "");
        String t = iso.substring(11, 19).replace(":", "");
        String ms = iso.length() >= 23 && iso.charAt(19) == '.' ? iso.substring(20, 23) : "000";
        return d + "T" + t + "." + ms + "Z";
    }

    @Implementation
    protected byte[] getEmbeddedPicture(int pictureType) {
        checkRetriever();
        if (probe == null) return null;
        JSONArray a = HostMedia.streams(probe);
        for (int i = 0; i < a.length(); i++) {
            JSONObject s = a.optJSONObject(i);
            JSONObject d = s == null ? null : s.optJSONObject("disposition");
            if (d == null || d.optInt("attached_pic", 0) == 0) continue;
            try {
                HostMedia.Run r = HostMedia.run(Arrays.asList(HostMedia.ffmpeg(), "-v", "error", "-nostdin",
                        "-i", source.input(), "-map", "0:" + s.optInt("index"), "-c", "copy",
                        "-frames:v", "1", "-f", "image2pipe", "-"));
                return r.exit == 0 && r.out.length > 0 ? r.out : null;
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }

    // ------------------------------------------------------------ frames

    /**
     * getFrameAtTime(...) and getScaledFrameAtTime(...) end here (dstWidth/dstHeight -1 when not
     * scaled). A negative time gives the first sync frame; sync options pick among the key frames
     * that ffprobe lists; OPTION_CLOSEST decodes the exact frame (clamped to the last frame).
     */
    @Implementation
    protected Bitmap _getFrameAtTime(long timeUs, int option, int dstWidth, int dstHeight,
            MediaMetadataRetriever.BitmapParams params) {
        checkRetriever();
        if (probe == null || HostMedia.firstStream(probe, "video") == null) return null;
        List<long[]> pk = packets();
        long t = pick(pk, timeUs, option);
        List<String> after = new ArrayList<>(Arrays.asList("-frames:v", "1"));
        if (dstWidth > 0 && dstHeight > 0) {
            after.add("-vf");
            after.add("scale=" + dstWidth + ":" + dstHeight + ":force_original_aspect_ratio=decrease");
        }
        try {
            // a key frame's time comes from ffprobe's 6-decimal print: start 1 us early so that
            // rounding cannot drop the frame itself (no other frame is that close)
            long seek = option == MediaMetadataRetriever.OPTION_CLOSEST && timeUs >= 0 ? t : Math.max(0, t - 1);
            List<Bitmap> got = HostMedia.frames(Arrays.asList("-ss", HostMedia.seconds(seek)), source, after,
                    config(params));
            if (got.isEmpty() && t > 0) {
                // past the last decodable frame: the last one
                got = HostMedia.frames(Arrays.asList("-sseof", "-1"), source,
                        replaceFirstFrames(after), config(params));
                if (!got.isEmpty()) got = Collections.singletonList(got.get(got.size() - 1));
            }
            return got.isEmpty() ? null : got.get(0);
        } catch (IOException e) {
            return null;
        }
    }

    private static List<String> replaceFirstFrames(List<String> after) {
        List<String> copy = new ArrayList<>(after);
        copy.remove(0); // -frames:v
        copy.remove(0); // 1
        return copy;
    }

    private static long pick(List<long[]> pk, long timeUs, int option) {
        if (pk.isEmpty()) return Math.max(0, timeUs);
        long first = pk.get(0)[0];
        long last = pk.get(pk.size() - 1)[0];
        if (timeUs < 0) {
            for (long[] p : pk) if (p[1] == 1) return p[0];
            return first;
        }
        if (option == MediaMetadataRetriever.OPTION_CLOSEST) return Math.max(first, Math.min(timeUs, last));
        long prev = Long.MIN_VALUE;
        long next = Long.MIN_VALUE;
        long firstKey = Long.MIN_VALUE;
        long lastKey = Long.MIN_VALUE;
        for (long[] p : pk) {
            if (p[1] != 1) continue;
            if (firstKey == Long.MIN_VALUE) firstKey = p[0];
            lastKey = p[0];
            if (p[0] <= timeUs) prev = p[0];
            if (p[0] >= timeUs && next == Long.MIN_VALUE) next = p[0];
        }
        if (firstKey == Long.MIN_VALUE) return Math.max(first, Math.min(timeUs, last));
        if (prev == Long.MIN_VALUE) prev = firstKey;
        if (next == Long.MIN_VALUE) next = lastKey;
        switch (option) {
            case MediaMetadataRetriever.OPTION_PREVIOUS_SYNC: return prev;
            case MediaMetadataRetriever.OPTION_NEXT_SYNC: return next;
            default: return (timeUs - prev <= next - timeUs) ? prev : next;
        }
    }

    /** getFrameAtIndex / getFramesAtIndex end here (the framework has checked the range). */
    @Implementation
    protected List<Bitmap> _getFrameAtIndex(int frameIndex, int numFrames,
            MediaMetadataRetriever.BitmapParams params) {
        checkRetriever();
        if (probe == null || numFrames < 1) return new ArrayList<>();
        int lastIndex = frameIndex + numFrames - 1;
        try {
            return HostMedia.frames(Collections.emptyList(), source, Arrays.asList(
                    "-vf", "select=between(n\\," + frameIndex + "\\," + lastIndex + ")",
                    "-fps_mode", "passthrough", "-frames:v", Integer.toString(numFrames)), config(params));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    private static Bitmap.Config config(MediaMetadataRetriever.BitmapParams params) {
        return params == null ? Bitmap.Config.ARGB_8888 : params.getPreferredConfig();
    }

    private List<long[]> packets() {
        if (packets == null) {
            double start = HostMedia.seconds(probe.optJSONObject("format"), "start_time");
            try {
                packets = HostMedia.videoPackets(source, Double.isNaN(start) ? 0 : start);
            } catch (IOException e) {
                packets = new ArrayList<>();
            }
        }
        return packets;
    }

    // ------------------------------------------------------------ end

    /** close() calls this too. */
    @Implementation
    protected void release() {
        if (source != null) source.delete();
        source = null;
        probe = null;
        packets = null;
        released = true;
    }
}
