// [gen-sdk] Stand-in for a shrunk Compose ripple helper (i0.j_2).
// Only the members the app calls; none of them loads, shows or sends anything.
package i0;

public class j_2 {
    public static float a(s1.e0_2 scope, boolean bounded, long size) { float w = Float.intBitsToFloat((int) (size >> 32)); float h = Float.intBitsToFloat((int) size); return (float) Math.sqrt(w * w + h * h) / 2f; }
}
