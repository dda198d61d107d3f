// Stand-in for an R8-renamed AndroidX Lifecycle class (androidx.lifecycle.u_2): the holder whose
// field a is the Lifecycle that app.result.CoroutineBlock kind 1 (Lifecycle.whenStateAtLeast's
// body, library code) runs against.
package androidx.lifecycle;

public class u_2 {
    public final Lifecycle a;

    public u_2(Lifecycle a) {
        this.a = a;
    }
}
