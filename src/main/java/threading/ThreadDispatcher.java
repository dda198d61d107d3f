/*
 * Groups three execution channels: a Handler on the main looper, a TextOverlayItem built with this
 * dispatcher, and a SerialDispatcher running on a q_2 that wraps the given executor.
 */
package threading;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.q_2;

import overlay.TextOverlayItem;

import dispatch.SerialDispatcher;

import java.util.concurrent.ExecutorService;

public final class ThreadDispatcher implements TaskExecutor {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final TextOverlayItem mainPoster = new TextOverlayItem(this, 1);
    public final q_2 serialExecutor;

    public final SerialDispatcher dispatcher;

    public ThreadDispatcher(ExecutorService executor) {
        this.serialExecutor = new q_2(executor);
        // serialExecutor must be assigned first because the dispatcher is built on it.
        this.dispatcher = new SerialDispatcher(this.serialExecutor);
    }
}
