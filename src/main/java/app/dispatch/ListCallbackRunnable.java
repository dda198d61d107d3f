/*
 * A list-result listener that keeps a ub_2 target, a pb sink and a mode. On each result it
 * forwards target, sink, status and list to ub_2.a when mode is 0, or to ub_2.b otherwise.
 */
package app.dispatch;

import kotlin.jvm.functions.Function1;

import com.inmobi.media.pb;
import com.inmobi.media.ub_2;

import java.util.List;

import results.ListResultListener;
import results.ResultStatus;

public final class ListCallbackRunnable implements ListResultListener {

    public final int mode;
    public final ub_2 target;
    public final Function1 sink;
    public ListCallbackRunnable(ub_2 target, pb sink, int mode) {
        this.mode = mode; this.target = target; this.sink = sink;
    }

    @Override
    public final void onResult(ResultStatus status, List list) {
        switch (mode) {
            case 0: { ub_2.a(target, sink, status, list); break; }
            default: { ub_2.b(target, sink, status, list); break; }
        }
    }

}
