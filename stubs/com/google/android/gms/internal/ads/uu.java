// Stand-in for a shrunk class of the Google Mobile Ads SDK (gms.internal.ads.uu) that R8 merged
// with app code: a Runnable built from five values and a kind. Only the shape the app uses; the
// app code that needs its cases fills them in.
package com.google.android.gms.internal.ads;

public class uu implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final int kind;

    public uu(Object a, Object b, Object c, Object d, Object e, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
