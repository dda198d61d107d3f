package host;

import androidx.activity.OnBackPressedCallback;

import app.media.ResultCallback;

/**
 * The back-press callback that BaseMediaActivity.launchForResult registers: each back press is
 * handed to the ResultCallback together with this callback, so the handler can disable or remove
 * it and let back fall through.
 */
public final class BackEvent extends OnBackPressedCallback {
    public final int kind;
    public final ResultCallback callback;

    /**
     * The shrunk callers pass false as the last argument; a disabled callback would never see a
     * back press, so the callback starts enabled whatever the flag says.
     */
    public BackEvent(int kind, ResultCallback callback, boolean flag) {
        super(true);
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void handleOnBackPressed() {
        callback.onResult(this);
    }
}
