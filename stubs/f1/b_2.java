// [gen-sdk] Stand-in for a shrunk Compose draw scope (size K, draw context b).
// Only the members the app calls; none of them loads, shows or sends anything.
package f1;

public class b_2 {
    public com.google.android.gms.internal.measurement.f4_2 b = new com.google.android.gms.internal.measurement.f4_2();
    public long K() { return b.size; }
}
