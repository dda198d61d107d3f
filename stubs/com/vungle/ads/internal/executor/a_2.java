// [gen-sdk] Stand-in for a shrunk class R8 merged from several callables (com.vungle.ads.internal.executor.a_2); kind 4 applies Remote Config settings, which this build has none of.
// Only the members the app calls; none of them loads, shows or sends anything.
package com.vungle.ads.internal.executor;

public class a_2 implements java.util.concurrent.Callable {
    public int kind;
    public Object a;
    public Object b;
    public a_2(int kind, Object a, Object b) { this.kind = kind; this.a = a; this.b = b; }
    public Object call() { return null; }
}
