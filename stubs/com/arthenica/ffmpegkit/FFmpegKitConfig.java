// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.FFmpegKitConfig with the renamed members the
// app uses (ffmpeg-kit is served by no registry and its native library cannot load on a JVM):
//   h                      global statistics callback (globalStatisticsCallback)
//   k                      global log redirection strategy (globalLogRedirectionStrategy)
//   b(session)             runs a session synchronously (ffmpegExecute)
//   a(String[])            joins arguments with spaces (argumentsToString)
//   nativeFFmpegCancel(id) cancels the session with that id, 0 = every running session
// A session is run with Debian's `ffmpeg` binary (ProcessBuilder; the system property
// "ffmpeg.path" or the environment variable FFMPEG_PATH may name another binary) given the app's
// arguments. Every line it prints is added to the session's logs; progress lines become
// statistics (time in ms, size in bytes) for the global and the session's statistics callbacks.
// Return code: ffmpeg's exit code, 0 on success, 255 when cancelled, another value on failure.
package com.arthenica.ffmpegkit;

import android.util.Log;

import app.ffmpeg.FFmpegCommandHolder;
import app.ffmpeg.stats.EncodeStats;
import app.ffmpeg.stats.ProgressListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FFmpegKitConfig {
    public static final String TAG = "ffmpeg-kit";

    /** Global statistics callback; called for every statistics line of every session. */
    public static volatile ProgressListener h;
    /** Global log redirection strategy handed to new sessions. */
    public static volatile LogRedirectionStrategy k = LogRedirectionStrategy.PRINT_LOGS_WHEN_NO_CALLBACKS_DEFINED;

    private static final Map<Long, Running> running = new ConcurrentHashMap<>();

    private static final Pattern FRAME = Pattern.compile("frame=\\s*(\\d+)");
    private static final Pattern FPS = Pattern.compile("fps=\\s*([\\d.]+)");
    private static final Pattern QUALITY = Pattern.compile("\\bq=\\s*(-?[\\d.]+)");
    private static final Pattern SIZE = Pattern.compile("size=\\s*(\\d+)\\s*(B|kB|KiB|mB|MB|MiB|GiB)?");
    private static final Pattern TIME = Pattern.compile("time=\\s*(-?)(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern BITRATE = Pattern.compile("bitrate=\\s*([\\d.]+)kbits/s");
    private static final Pattern SPEED = Pattern.compile("speed=\\s*([\\d.]+(?:e[+-]?\\d+)?)x");

    private FFmpegKitConfig() {
    }

    private static final class Running {
        final Process process;
        volatile boolean cancelled;

        Running(Process process) {
            this.process = process;
        }
    }

    /** argumentsToString: the arguments joined with single spaces, "null" for null. */
    public static String a(String[] arguments) {
        if (arguments == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < arguments.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(arguments[i]);
        }
        return builder.toString();
    }

    private static String binary() {
        String path = System.getProperty("ffmpeg.path");
        if (path == null || path.isEmpty()) {
            path = System.getenv("FFMPEG_PATH");
        }
        return path == null || path.isEmpty() ? "ffmpeg" : path;
    }

    /** ffmpegExecute: runs the session on the calling thread and returns when ffmpeg has ended. */
    public static void b(FFmpegCommandHolder session) {
        session.startTime = new Date();
        session.state = FFmpegCommandHolder.State.RUNNING;
        List<String> command = new ArrayList<>();
        command.add(binary());
        // No console input: ffmpeg must not wait for keys on stdin.
        command.add("-nostdin");
        if (session.arguments != null) {
            for (String argument : session.arguments) {
                command.add(argument);
            }
        }
        Log.i(TAG, "running " + command);
        Running run = null;
        try {
            ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
            Process process = builder.start();
            run = new Running(process);
            running.put(session.sessionId, run);
            process.getOutputStream().close();
            readOutput(session, process.getInputStream());
            int code = process.waitFor();
            if (run.cancelled) {
                code = ReturnCode.CANCEL;
            } else if (code == ReturnCode.CANCEL) {
                // 255 means cancelled; a failure that ffmpeg itself reports as 255 stays a failure.
                code = 1;
            }
            session.returnCode = new ReturnCode(code);
            session.state = FFmpegCommandHolder.State.COMPLETED;
            if (code != 0) {
                Log.w(TAG, "ffmpeg " + command + " ended with " + code + ":\n" + session.getOutput());
            }
        } catch (IOException | RuntimeException e) {
            if (run != null && run.cancelled) {
                // Cancelling closes ffmpeg's output stream under the reader.
                session.returnCode = new ReturnCode(ReturnCode.CANCEL);
                session.state = FFmpegCommandHolder.State.COMPLETED;
                return;
            }
            session.returnCode = new ReturnCode(run != null && run.cancelled ? ReturnCode.CANCEL : 1);
            session.failStackTrace = stackTrace(e);
            session.state = FFmpegCommandHolder.State.FAILED;
            session.addLog("ffmpeg could not run: " + e);
            Log.w(TAG, "ffmpeg could not run", e);
        } catch (InterruptedException e) {
            if (run != null) {
                run.process.destroy();
            }
            Thread.currentThread().interrupt();
            session.returnCode = new ReturnCode(ReturnCode.CANCEL);
            session.state = FFmpegCommandHolder.State.COMPLETED;
        } finally {
            running.remove(session.sessionId);
            session.endTime = new Date();
        }
    }

    /** Cancels the session with the given id; 0 cancels every running session. */
    public static void nativeFFmpegCancel(long sessionId) {
        for (Map.Entry<Long, Running> entry : running.entrySet()) {
            if (sessionId == 0L || entry.getKey() == sessionId) {
                Running run = entry.getValue();
                run.cancelled = true;
                run.process.destroy();
            }
        }
    }

    private static void readOutput(FFmpegCommandHolder session, InputStream input) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = input.read(buffer)) != -1) {
            for (int i = 0; i < count; i++) {
                byte b = buffer[i];
                // Progress lines end with '\r', log lines with '\n'.
                if (b == '\n' || b == '\r') {
                    if (line.size() > 0) {
                        onLine(session, line.toString(StandardCharsets.UTF_8.name()));
                        line.reset();
                    }
                } else {
                    line.write(b);
                }
            }
        }
        if (line.size() > 0) {
            onLine(session, line.toString(StandardCharsets.UTF_8.name()));
        }
    }

    private static void onLine(FFmpegCommandHolder session, String text) {
        session.addLog(text);
        EncodeStats statistics = parseStatistics(session.sessionId, text);
        ProgressListener global = h;
        ProgressListener own = session.statisticsCallback;
        if (statistics != null) {
            session.lastStatistics = statistics;
            if (global != null) {
                callSafely(global, statistics);
            }
            if (own != null) {
                callSafely(own, statistics);
            }
        }
        LogRedirectionStrategy strategy = session.logRedirectionStrategy;
        boolean print;
        if (strategy == null) {
            strategy = LogRedirectionStrategy.PRINT_LOGS_WHEN_NO_CALLBACKS_DEFINED;
        }
        switch (strategy) {
            case ALWAYS_PRINT_LOGS:
                print = true;
                break;
            case NEVER_PRINT_LOGS:
                print = false;
                break;
            default:
                print = global == null && own == null;
                break;
        }
        if (print) {
            Log.d(TAG, text);
        }
    }

    private static void callSafely(ProgressListener callback, EncodeStats statistics) {
        try {
            callback.onProgress(statistics);
        } catch (Exception e) {
            // As in ffmpeg-kit, a failing callback does not stop the run.
            Log.e(TAG, "Exception in statistics callback", e);
        }
    }

    /** Parses an ffmpeg progress line ("frame= .. size= .. time= .."); null for other lines. */
    static EncodeStats parseStatistics(long sessionId, String text) {
        Matcher time = TIME.matcher(text);
        if (!time.find() || !text.contains("size=")) {
            return null;
        }
        double ms = (Integer.parseInt(time.group(2)) * 3600.0 + Integer.parseInt(time.group(3)) * 60.0
                + Double.parseDouble(time.group(4))) * 1000.0;
        if ("-".equals(time.group(1))) {
            ms = -ms;
        }
        long size = 0L;
        Matcher sizeMatcher = SIZE.matcher(text);
        if (sizeMatcher.find()) {
            size = Long.parseLong(sizeMatcher.group(1));
            String unit = sizeMatcher.group(2);
            if (unit == null || unit.equals("B")) {
                // bytes as they are
            } else if (unit.equals("kB") || unit.equals("KiB")) {
                size *= 1024L;
            } else if (unit.equals("GiB")) {
                size *= 1024L * 1024L * 1024L;
            } else {
                size *= 1024L * 1024L;
            }
        }
        return new EncodeStats(sessionId, (int) number(FRAME, text), (float) number(FPS, text),
                (float) number(QUALITY, text), size, ms, number(BITRATE, text), number(SPEED, text));
    }

    private static double number(Pattern pattern, String text) {
        Matcher matcher = pattern.matcher(text);
        if (!matcher.find()) {
            return 0.0;
        }
        try {
            return Double.parseDouble(matcher.group(1));
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    private static String stackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
