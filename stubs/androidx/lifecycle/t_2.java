// Stand-in for R8's merged lambda class androidx.lifecycle.t_2, kept only for the library lambdas
// that remain in merged library code: CoroutineBlock kind 26 builds kind 3 (the Firebase sessions
// datastore transform, a library-internal lambda). It runs nothing.
// The app lambdas once merged here are app code now: kind 1 is app.videocut.SelectionSyncCoroutine
// (trim screen selection effect), kind 2 is com.selletra.video.merger.Sequence2Setup (the merge
// editor's onCreate setup).
package androidx.lifecycle;

import kotlin.jvm.functions.Function2;

public final class t_2 implements Function2<Object, Object, Object> {
    public final Object owner;
    public final int kind;

    public t_2(Object owner, Object continuation, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
