// Stand-in for an R8-merged coroutine lambda renamed androidx.lifecycle.i0_2 in the shrunk app: one
// class for many suspend blocks, chosen by kind (the last constructor argument), built with two or
// three captured values and a continuation.
// NOTE (merge helper): an earlier version of this file, written by another helper at about 14:18,
// was overwritten by mistake at 14:26; only the merge editor's kind is known here. The kinds of the
// other callers (rotate CheckedChangeDispatcher 14, SwitchLambda 12, CoroutineBlock 0/15/16/19/24,
// PipDependencyFactory 10, WorkConstraintsTracker 3) must be added back by their owners.
// Kind 8 (Sequence2Activity): lifecycleScope.launch { repeatOnLifecycle(state) { block() } }; the
// block runs once, when launched at or after state (it is not restarted when the owner comes back).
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
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object continuation) {
        switch (kind) {
            case 8: {
                LifecycleOwner owner = (LifecycleOwner) a;
                Lifecycle.State state = (Lifecycle.State) b;
                if (!owner.getLifecycle().getCurrentState().isAtLeast(state)) {
                    return kotlin.Unit.INSTANCE;
                }
                return ((Function2<Object, Object, Object>) c).invoke(scope, continuation);
            }
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
