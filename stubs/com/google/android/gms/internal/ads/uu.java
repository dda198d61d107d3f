// Stand-in for a shrunk class of the Google Mobile Ads SDK (gms.internal.ads.uu) that R8 merged
// with app code: a Runnable built from five values and a kind. Only the shape the app uses; the
// app code that needs its cases fills them in (kind 3: the curve-speed export's progress).
package com.google.android.gms.internal.ads;

import java.io.File;

import app.callback.ExportProgress;
import app.speed.SpeedCurveTask;
import kotlin.jvm.internal.Ref;

public class uu implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final int kind;

    public uu(Object a, Object b, Object c, Object d, Object e, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            // While the transformer runs: its progress goes to the progress screen when it moves,
            // then this looks again in half a second (SpeedCurveTask stops it when done).
            SpeedCurveTask task = (SpeedCurveTask) a;
            gz holder = (gz) b;
            Ref.LongRef shown = (Ref.LongRef) c;
            if (task.transformer.getProgress(holder) == x6.r1_2.PROGRESS_STATE_AVAILABLE && (Integer) holder.value != shown.element) {
                shown.element = (Integer) holder.value;
                ExportProgress.instance.notifyProgress(shown.element, (String) d, ((File) e).getName());
            }
            task.mainHandler.postDelayed(this, 500L);
        }
    }
}
