package emoji;

import android.content.Context;

import java.util.concurrent.Executor;

import app.dispatch.MiscTaskRunnable;
import app.util2.ColorStateListFactory;
import android.net.Uri;
import androidx.core.provider.FontsContractCompat.FontInfo;
import helpers.BillingHelper;

/**
 * Loads the emoji font from the system font provider and builds its metadata (androidx.emoji2's
 * FontRequestMetadataLoader). The work runs as MiscTaskRunnable case 17 on the executor; the
 * callback hears the result once and is then dropped.
 */
public class FontMetadataLoader {
    public final Object lock = new Object();
    public final Context context;
    public final BillingHelper helper;
    public ColorStateListFactory callback;
    public Executor executor;

    public FontMetadataLoader(Context context, BillingHelper helper) {
        this.context = context.getApplicationContext();
        this.helper = helper;
    }

    /** Starts the load; the callback hears onLoaded or onFailed. */
    public void load(ColorStateListFactory loaderCallback) {
        synchronized (lock) {
            callback = loaderCallback;
        }
        Runnable task = new MiscTaskRunnable(this, 17);
        Executor e;
        synchronized (lock) {
            e = executor;
        }
        if (e != null) e.execute(task); else new Thread(task, "emojiCompat").start();
    }

    /**
     * Asks the font provider for the emoji font. No provider is queried on this host: the result
     * is "font not found" (1), which the loader reports as a failure.
     */
    public FontInfo fetchFontInfo() {
        return new FontInfo(Uri.EMPTY, 0, 400, false, 1);
    }

    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
