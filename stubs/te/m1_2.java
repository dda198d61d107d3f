// [gen-sdk] Stand-in for a shrunk Google Mobile Ads interface (the SDK host's accessors).
// Only the members the app calls; none of them loads, shows or sends anything.
package te;

public interface m1_2 {
    ce.a_2 g();
    ld.e_2 c();
    te.a1_2 N1();
    android.content.Context f();
    te.l0_2 K1();
}
