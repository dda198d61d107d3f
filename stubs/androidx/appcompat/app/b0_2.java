// Stand-in for an R8-merged abstract base renamed androidx.appcompat.app.b0_2 in the shrunk app:
// a cancellable job step built as (kind, b, c). The cut job's three stages (copy, GPU re-encode,
// ffmpeg retry) extend it; b carries the step's parameters and c its stage.
package androidx.appcompat.app;

public abstract class b0_2 {
    public final int a;
    public final Object b;
    public final Object c;

    public b0_2(int kind, Object b, Object c) {
        this.a = kind;
        this.b = b;
        this.c = c;
    }

    /** Runs the step. */
    public abstract void s();

    /** Cancels the running step. */
    public abstract void c();
}
