// Stand-in for an R8-renamed holder of androidx.lifecycle.Lifecycle.State constants (p_2 in the
// shrunk app); CREATED is the real state.
package androidx.lifecycle;

public final class p_2 {
    public static final Lifecycle.State CREATED = Lifecycle.State.CREATED;

    private p_2() {
    }
}
