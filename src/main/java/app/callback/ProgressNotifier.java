/*
 * Delivers one progress update to every registered listener. ExportProgress posts it to the main
 * handler at most once per 500 ms.
 */
package app.callback;

import java.util.Collection;

public final class ProgressNotifier implements kotlin.jvm.functions.Function1 {
    public final float percent;
    public final String title;
    public final String detail;

    public ProgressNotifier(float percent, String title, String detail) {
        this.percent = percent;
        this.title = title;
        this.detail = detail;
    }

    @Override
    public final Object invoke(Object progress) {
        // NaN becomes 0 and values above 100 are capped at 100, so 120.5 arrives as 100. Negative
        // values pass through unchanged.
        float percentValue = Float.isNaN(percent) ? 0f : percent;
        for (ProgressListener cb : (Collection<ProgressListener>) ExportProgress.listeners) {
            cb.onProgress(Math.min(percentValue, 100f), title, detail);
        }
        return kotlin.Unit.INSTANCE;
    }
}
