// Stand-in for a shrunk media3-transformer class (x6.r1_2, the Transformer): start() renders the
// composition through Debian's ffmpeg on a thread of its own (each item's speed provider sampled into
// segments, setpts/atempo, concat), reporting progress and completion or error on the app's looper.
package x6;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import transformer.TransformerBuilder;
import transformer.VideoEncoderSettings;

public class r1_2 {
    public interface Listener {
        void onCompleted(n_2 composition, transformer.ExportInfo result);

        void onError(n_2 composition, Exception error);
    }

    /** getProgress states: not started (or finished), and progress available. */
    public static final int PROGRESS_STATE_NOT_STARTED = 0;
    public static final int PROGRESS_STATE_AVAILABLE = 2;

    private static final long TIME_UNSET = -9223372036854775807L;
    private static final int TRACK_TYPE_AUDIO = 1;

    public final List<Object> listeners = new ArrayList<>();
    private final TransformerBuilder builder;
    /** The listeners hear on the looper the transformer was built on, as media3's do. */
    private final Handler handler;
    private volatile Process process;
    private volatile boolean cancelled;
    /** Percent done while an export runs, -1 otherwise. */
    private volatile int progress = -1;
    /** Copies of content uris made for ffmpeg, deleted when the export ends. */
    private final List<File> copies = new ArrayList<>();

    public r1_2(TransformerBuilder builder) {
        this.builder = builder;
        listeners.addAll(builder.listeners);
        handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public void start(n_2 composition, String outputPath) {
        progress = 0;
        new Thread(() -> {
            Exception failure = null;
            try {
                export(composition, outputPath);
            } catch (Exception e) {
                failure = e;
            } finally {
                for (File copy : copies) copy.delete();
            }
            Exception error = failure;
            handler.post(() -> {
                if (cancelled) return;
                progress = -1;
                for (Object l : listeners) {
                    if (!(l instanceof Listener)) continue;
                    if (error == null) {
                        ((Listener) l).onCompleted(composition, new transformer.ExportInfo());
                    } else {
                        ((Listener) l).onError(composition, error);
                    }
                }
            });
        }, "Transformer").start();
    }

    /** Transformer.getProgress(ProgressHolder): the holder's value is the percent done. */
    public int getProgress(com.google.android.gms.internal.ads.gz holder) {
        int done = progress;
        if (done < 0) return PROGRESS_STATE_NOT_STARTED;
        holder.value = done;
        return PROGRESS_STATE_AVAILABLE;
    }

    public void cancel() {
        cancelled = true;
        progress = -1;
        Process p = process;
        if (p != null) p.destroyForcibly();
    }

    private void export(n_2 composition, String outputPath) throws Exception {
        c0_2 sequence = (c0_2) ((List<?>) composition.b).get(0);
        List<?> items = ((yf.j0_2) sequence.builder.a).items;
        boolean audio = ((Collection<?>) sequence.builder.trackTypes).contains(TRACK_TYPE_AUDIO);
        List<File> inputs = new ArrayList<>();
        for (Object item : items) {
            inputs.add(input((q4.d0_2) ((q4.g0) ((a0_2) item).builder.a).localConfiguration));
            audio &= !((a0_2) item).builder.b && hasAudio(inputs.get(inputs.size() - 1));
        }
        List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-y", "-v", "error", "-nostats", "-progress", "pipe:1"));
        for (File input : inputs) {
            cmd.addAll(List.of("-i", "file:" + input.getAbsolutePath()));
        }
        StringBuilder graph = new StringBuilder();
        StringBuilder concat = new StringBuilder();
        double outputSeconds = 0;
        Object effects = null;
        for (int i = 0; i < items.size(); i++) {
            z_2 item = ((a0_2) items.get(i)).builder;
            effects = item.f;
            q4.z_2 clipping = (q4.z_2) ((q4.a0_2) ((q4.g0) item.a).clipping).source;
            com.google.android.gms.internal.ads.yt range = (com.google.android.gms.internal.ads.yt) clipping.builder;
            long startUs = range.a;
            long lengthUs = (range.endPositionUs == Long.MIN_VALUE ? item.d : range.endPositionUs) - startUs;
            q4.x0_2.SpeedProvider speeds = ((q4.x0_2) item.g).clock;
            // The speed provider is asked along the item (times from the clipping start): each run
            // of one speed is a segment. A frame keeps its own time, remapped by its segment; the
            // sound's tempo changes as each segment starts.
            StringBuilder remap = new StringBuilder();
            List<Long> starts = new ArrayList<>();
            List<Float> rates = new ArrayList<>();
            float slowest = 1f;
            for (long t = 0; t < lengthUs; ) {
                float speed = speeds == null ? 1f : speeds.getSpeed(t);
                long next = speeds == null ? TIME_UNSET : speeds.getNextSpeedChangeTimeUs(t);
                if (next == TIME_UNSET || next > lengthUs) next = lengthUs;
                remap.append(remap.length() == 0 ? "" : "+").append(String.format(Locale.ROOT, "gte(T,%s)*", seconds(t)));
                if (next < lengthUs) remap.append(String.format(Locale.ROOT, "lt(T,%s)*", seconds(next)));
                remap.append(String.format(Locale.ROOT, "(%.6f+(T-%s)/%.6f)", outputSeconds, seconds(t), speed));
                starts.add(t);
                rates.add(speed);
                slowest = Math.min(slowest, speed);
                outputSeconds += (next - t) / 1e6 / speed;
                t = next;
            }
            String from = seconds(startUs), to = seconds(startUs + lengthUs);
            graph.append(String.format(Locale.ROOT, "[%d:v]trim=start=%s:end=%s,setpts=PTS-STARTPTS,setpts='(%s)/TB'[v%d];", i, from, to, remap, i));
            concat.append("[v").append(i).append(']');
            if (audio) {
                // atempo takes 0.5x at the slowest: slower sound goes through several in a row.
                int stages = 1;
                while (Math.pow(slowest, 1.0 / stages) < 0.5) stages++;
                StringBuilder commands = new StringBuilder();
                for (int k = 0; k < starts.size(); k++) {
                    for (int j = 0; j < stages; j++) {
                        commands.append(commands.length() == 0 ? "" : ";").append(String.format(Locale.ROOT, "%s atempo@t%d_%d tempo %.6f",
                                seconds(starts.get(k)), i, j, Math.pow(rates.get(k), 1.0 / stages)));
                    }
                }
                graph.append(String.format(Locale.ROOT, "[%d:a]atrim=start=%s:end=%s,asetpts=PTS-STARTPTS,asendcmd=c='%s'", i, from, to, commands));
                for (int j = 0; j < stages; j++) {
                    graph.append(String.format(Locale.ROOT, ",atempo@t%d_%d=%.6f", i, j, Math.pow(rates.get(0), 1.0 / stages)));
                }
                graph.append("[a").append(i).append("];");
                concat.append("[a").append(i).append(']');
            }
        }
        graph.append(concat).append("concat=n=").append(items.size()).append(":v=1:a=").append(audio ? 1 : 0).append("[cv]").append(audio ? "[a]" : "").append(';');
        graph.append("[cv]").append(videoEffects(effects)).append("[v]");
        cmd.addAll(List.of("-filter_complex", graph.toString(), "-map", "[v]"));
        if (audio) cmd.addAll(List.of("-map", "[a]"));
        cmd.addAll(List.of("-c:v", encoder(builder.videoMimeType, "video/avc", "libx264"), "-pix_fmt", "yuv420p", "-preset", "veryfast",
                "-fps_mode", "vfr", "-enc_time_base", "1:90000"));
        VideoEncoderSettings settings = builder.encoderFactory == null ? null : builder.encoderFactory.videoSettings;
        if (settings != null && settings.bitrate > 0) cmd.addAll(List.of("-b:v", String.valueOf(settings.bitrate)));
        if (audio) cmd.addAll(List.of("-c:a", encoder(builder.audioMimeType, "audio/mp4a-latm", "aac")));
        cmd.addAll(List.of("-f", "mp4", outputPath));
        run(cmd, outputSeconds);
    }

    /** Presentation (x4.y0_2) fits the frame into its size, the rest black, as media3's does. */
    private static String videoEffects(Object effects) {
        for (Object effect : ((g0) effects).videoEffects) {
            if (effect instanceof x4.y0_2) {
                int w = ((x4.y0_2) effect).width, h = ((x4.y0_2) effect).height;
                return "scale=" + w + ":" + h + ":force_original_aspect_ratio=decrease,pad=" + w + ":" + h + ":(ow-iw)/2:(oh-ih)/2,setsar=1";
            }
        }
        return "null";
    }

    private static String encoder(String mimeType, String known, String name) {
        if (!known.equals(mimeType)) throw new IllegalArgumentException("No encoder for " + mimeType);
        return name;
    }

    private static String seconds(long us) {
        return String.format(Locale.ROOT, "%.6f", us / 1e6);
    }

    /** The media item's file; a content uri is read through the resolver into a copy first. */
    private File input(q4.d0_2 local) throws Exception {
        Uri uri = local.uri;
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) return new File(uri.getPath());
        File copy = File.createTempFile("transformer", ".media");
        copies.add(copy);
        try (InputStream in = builder.context.getContentResolver().openInputStream(uri)) {
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return copy;
    }

    private static boolean hasAudio(File input) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a", "-show_entries", "stream=index",
                "-of", "csv=p=0", "file:" + input.getAbsolutePath()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (p.waitFor() != 0) throw new IllegalStateException("Cannot read " + input + ": " + out);
        return !out.isEmpty();
    }

    /** Runs ffmpeg, turning its out_time reports into progress; a failure carries its log. */
    private void run(List<String> cmd, double outputSeconds) throws Exception {
        File log = File.createTempFile("transformer", ".log");
        try {
            process = new ProcessBuilder(cmd).redirectError(log).start();
            if (cancelled) process.destroyForcibly();
            try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = out.readLine()) != null; ) {
                    if (line.startsWith("out_time_us=") && !line.endsWith("N/A") && !cancelled) {
                        progress = (int) Math.max(0, Math.min(99, Long.parseLong(line.substring(12)) / 1e4 / outputSeconds));
                    }
                }
            }
            int exit = process.waitFor();
            if (exit != 0) {
                throw new IllegalStateException("ffmpeg exited with " + exit + ": " + new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).trim());
            }
        } finally {
            log.delete();
        }
    }
}
