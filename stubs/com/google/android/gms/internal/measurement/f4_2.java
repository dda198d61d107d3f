// [gen-sdk] Stand-in for a shrunk class R8 merged from two roles: a holder whose c is the video renderer, and a Compose draw context (size I/T, canvas F, b).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.google.android.gms.internal.measurement;

public class f4_2 {
    public Object c;
    public Object b;
    public long size;
    public long I() { return size; }
    public void T(long s) { size = s; }
    public com.google.android.gms.internal.measurement.f4_2.Canvas F() { return canvas; }
    public com.google.android.gms.internal.measurement.f4_2.Canvas canvas = new Canvas();
    /** The canvas: save c(), clipRect h(l, t, r, b, op), restore k(). */
    public static class Canvas {
        public int saveCount;

        public void c() {
            saveCount++;
        }

        public void h(float left, float top, float right, float bottom, int op) {
        }

        public void k() {
            saveCount--;
        }
    }
}
