// Stand-in for R8's merged suspend-lambda class androidx.lifecycle.i0_2, kept only for the library
// lambdas that remain in merged library code (no app caller reaches them): CoroutineBlock kinds 0
// (lifecycle whenStateAtLeast body), 15/16/19/24 (Compose foundation gestures and scrolling),
// SwitchLambda kind 12 (Glide's compose request job) and WorkConstraintsTracker kind 3 (WorkManager
// constraint listening). It runs nothing.
// The app lambdas once merged here are app code now: kind 8 + t_2 kind 2 is
// com.selletra.video.merger.Sequence2Setup (lifecycleScope.launch { whenCreated { setup } } with
// the real lifecycle API), kind 14 is app.merger.ui.BackgroundBlur (the background picker's blur);
// kind 10 is app.pip.PipPreviewBack.
package androidx.lifecycle;

import kotlin.jvm.functions.Function2;

public final class i0_2 implements Function2<Object, Object, Object> {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public i0_2(Object a, Object b, Object continuation, int kind) {
        this(a, b, null, continuation, kind);
    }

    public i0_2(Object a, Object b, Object c, Object continuation, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
