// Stand-in for an R8-merged Runnable renamed androidx.lifecycle.c1_2 in the shrunk app: the
// auto-repeat of a held button. Each run calls the handler and schedules the next run on the view
// until b (cancelled) is set by the touch listener on release.
package androidx.lifecycle;

import android.view.View;
import kotlin.jvm.functions.Function1;

public final class c1_2 implements Runnable {
    private static final long REPEAT_DELAY_MS = 100L;

    public final View view;
    public final Function1 handler;
    /** True once the press ended: the repeat stops. */
    public boolean b;

    public c1_2(View view, Function1 handler) {
        this.view = view;
        this.handler = handler;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (b) return;
        handler.invoke(Boolean.TRUE);
        view.postDelayed(this, REPEAT_DELAY_MS);
    }
}
