package app.callback;

import android.graphics.Rect;

import app.permissions.MainHandler;
import app.permissions.ViewUtils;
import utils.MathUtils;

import java.util.Collections;

public final class ExportProgress {
    public static final ExportProgress instance = new ExportProgress();
    /** The same single instance, under the names other callers use for it. */
    public static final ExportProgress INSTANCE = instance;
    public static final ExportProgress Companion = instance;

    /**
     * Synchronized and backed by an insertion-ordered set, so a listener added twice is called
     * only once, in the order first added.
     */
    public static final java.util.Collection listeners = Collections.synchronizedCollection(new java.util.LinkedHashSet());
    public static long lastNotifyTime = 0L;
    public static boolean finished = false;

    /**
     * Returns a percentage from 0 to 100, for example 250 of 1000 gives 25; a total of zero or
     * less gives 0.
     */
    public static float percentOf(long process, long total) {
        if (total <= 0L) {
            return 0.0F;
        } else {
            return MathUtils.clamp((float) 100L * (float) process / (float) total, 0.0F, 100.0F);
        }
    }

    public final void notifyProgress(float percent, java.lang.String title, java.lang.String detail) {
        Rect rect = ViewUtils.tempRect;
        // Progress updates are throttled to one every 500 ms
        if (System.currentTimeMillis() - lastNotifyTime < 500L) {
            return;
        }
        // Updates that fall inside the window are dropped rather than queued, so the last value
        // before completion may never be shown.
        lastNotifyTime = System.currentTimeMillis();
        MainHandler.postCoroutine(new ProgressNotifier(percent, title, detail), this);
    }

    /**
     * Completion is never throttled, so the final result always reaches the listeners.
     */
    public final synchronized void notifyComplete(boolean cancelled, java.lang.String... paths) {
        MainHandler.postCoroutine(new CompletionNotifier(cancelled, paths), this);
    }

    /** Progress under the merge screen's name: title, file name, percent. */
    public static void updateProgress(java.lang.String title, java.lang.String detail, float percent) {
        instance.notifyProgress(percent, title, detail);
    }

    /** Completion under the merge screen's name: whether it was cancelled, and the output. */
    public static void onFinished(boolean cancelled, java.lang.String path) {
        instance.notifyComplete(cancelled, path);
    }

    /** A job that ended without output files: completion with no paths. */
    public final void notifyStopped(boolean cancelled) {
        notifyComplete(cancelled);
    }

 
}
