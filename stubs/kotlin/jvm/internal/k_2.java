// Stand-in for the R8-renamed kotlin.jvm.internal.Intrinsics (k_2 in the shrunk app):
// d(obj, prefix) is Intrinsics.stringPlus(prefix, obj) with the arguments in outlined order.
package kotlin.jvm.internal;

public final class k_2 {
    private k_2() {
    }

    /** prefix + value. */
    public static String d(Object value, String prefix) {
        return prefix + value;
    }
}
