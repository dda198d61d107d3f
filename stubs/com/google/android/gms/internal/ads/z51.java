// Stand-in for protobuf-lite's ArrayDecoders.Registers (renamed z51 in play-services-ads): the
// out-values of the array decoders. a = int1, b = long1, c = object1, d = recursion depth.
package com.google.android.gms.internal.ads;

public final class z51 {
    public int a;
    public long b;
    public Object c;
    public int d;
}
