// Stand-in for an R8-renamed coroutine lambda (androidx.lifecycle.t_2 in the shrunk app) that the
// merge editor (Sequence2Activity) launched from onCreate. Its body is not in the first commit (it
// set up the editor's operation buttons, player and save action), so the stand-in does nothing.
package androidx.lifecycle;

import kotlin.jvm.functions.Function2;

public final class t_2 implements Function2<Object, Object, Object> {
    public final Object owner;

    public t_2(Object owner, Object continuation, int arity) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
