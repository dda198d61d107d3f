// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.FFmpegSession under the renamed name the app
// imports (app.ffmpeg.FFmpegCommandHolder). One ffmpeg command: its arguments, state, the log
// lines it printed, its last statistics and its return code (0 success, 255 cancelled, other
// failure). FFmpegKitConfig.b(session) runs it.
package app.ffmpeg;

import app.ffmpeg.stats.EncodeStats;
import app.ffmpeg.stats.ProgressListener;

import com.arthenica.ffmpegkit.LogRedirectionStrategy;
import com.arthenica.ffmpegkit.ReturnCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpegCommandHolder {
    public enum State { CREATED, RUNNING, FAILED, COMPLETED }

    private static final AtomicLong sessionIds = new AtomicLong(3000);

    public final long sessionId;
    public final String[] arguments;
    public final LogRedirectionStrategy logRedirectionStrategy;
    public final Date createTime = new Date();
    public volatile Date startTime;
    public volatile Date endTime;
    public volatile State state = State.CREATED;
    /** Set when the run ends; null before that. */
    public volatile ReturnCode returnCode;
    public volatile String failStackTrace;
    /** Per-session statistics callback, called besides the global one. */
    public volatile ProgressListener statisticsCallback;
    public volatile EncodeStats lastStatistics;
    private final List<String> logs = Collections.synchronizedList(new ArrayList<>());

    public FFmpegCommandHolder(LogRedirectionStrategy strategy, String[] arguments) {
        this.sessionId = sessionIds.incrementAndGet();
        this.logRedirectionStrategy = strategy;
        this.arguments = arguments;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String[] getArguments() {
        return arguments;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public State getState() {
        return state;
    }

    public void addLog(String line) {
        logs.add(line);
    }

    public List<String> getLogs() {
        synchronized (logs) {
            return new ArrayList<>(logs);
        }
    }

    /** All log lines of the run, one per line (ffmpeg-kit's getOutput). */
    public String getOutput() {
        StringBuilder builder = new StringBuilder();
        synchronized (logs) {
            for (String line : logs) {
                builder.append(line).append('\n');
            }
        }
        return builder.toString();
    }

    public long getDuration() {
        Date start = startTime;
        Date end = endTime;
        return start != null && end != null ? end.getTime() - start.getTime() : 0L;
    }

    @Override
    public String toString() {
        return "FFmpegSession{sessionId=" + sessionId + ", state=" + state + ", returnCode=" + returnCode + "}";
    }
}
