package app.log;

import android.util.Log;

import core.AppContext;

/** Debug logging: lines are written only in debuggable builds. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String tag, String message) {
        if (AppContext.isDebug()) {
            Log.d(tag, message);
        }
    }

    public static void log(String message) {
        log("DebugLog", message);
    }

    public static void d(String tag, String message) {
        log(tag, message);
    }
}
