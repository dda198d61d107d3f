// [gen-sdk] Stand-in for a shrunk class (androidx.appcompat.app.l0_2, a default holder made from an owner and a kind).
// Only the members the app calls; none of them loads, shows or sends anything.
package androidx.appcompat.app;

public class l0_2 {
    public Object owner;
    public int kind;
    public l0_2(Object owner, int kind) { this.owner = owner; this.kind = kind; }
}
