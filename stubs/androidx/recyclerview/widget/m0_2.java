// Stand-in for an R8-merged class renamed androidx.recyclerview.widget.m0_2 in the shrunk app: an
// adapter data observer built with (adapter, kind) by the merge screen's audio list. Its reaction
// to data changes is not in the first commit; this stand-in observes and does nothing.
package androidx.recyclerview.widget;

public final class m0_2 extends RecyclerView.AdapterDataObserver {
    public final Object owner;
    public final int kind;

    public m0_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
