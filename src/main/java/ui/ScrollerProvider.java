/*
 * Function0 that builds a new smooth scroller for the given layout manager on each call, choosing
 * the type by kind.
 */
package ui;

import android.content.Context;

import com.selletra.video.widget.MyLinearLayoutManager;

import kotlin.jvm.functions.Function0;

public final class ScrollerProvider implements Function0 {
    public final int kind;
    public final Context context;
    public final MyLinearLayoutManager layoutManager;

    public ScrollerProvider(Context context, MyLinearLayoutManager myLinearLayoutManager, int i) {
        this.kind = i;
        this.context = context;
        this.layoutManager = myLinearLayoutManager;
    }

    @Override
    public final Object invoke() {
        // kind 0 yields a CenterSmoothScroller, which centers the target; any other kind yields a
        // StartSmoothScroller, which aligns the target's start.
        switch (this.kind) {
            case 0:
                Context context = this.context;
                return new CenterSmoothScroller(context, this.layoutManager);
            default:
                Context context2 = this.context;
                return new StartSmoothScroller(context2, this.layoutManager);
        }
    }
}
