// Stand-in for a shrunk media3-transformer class (x6.n_2, the Composition an export renders).
// Also its builder: b sequences, c settings, d effects, a() builds.
package x6;

public class n_2 {
    /** The sequences (b), the default setting (c) and the effects (d) set while building. */
    public Object b;
    public Object c;
    public Object d;

    /** Composition.Builder.build(): the built composition (this object). */
    public n_2 a() {
        return this;
    }
}
