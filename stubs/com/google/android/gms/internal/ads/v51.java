// Stand-in for an R8-merged outline class renamed com.google.android.gms.internal.ads.v51 in the
// shrunk app: data-class hashCode steps, string/StringBuilder concatenations and a list helper
// that the compiler outlined from app code.
package com.google.android.gms.internal.ads;

import java.util.List;

public final class v51 {
    private v51() {
    }

    /** (hash + Long.hashCode(value)) * multiplier. */
    public static int j(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** (hash + value) * multiplier, for an int field. */
    public static int B(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    /** (hash + value.hashCode()) * multiplier (0 for null). */
    public static int k(int hash, int multiplier, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** prefix1 + a + prefix2 + b. */
    public static String o(int a, int b, String prefix1, String prefix2) {
        return prefix1 + a + prefix2 + b;
    }

    /** prefix + value. */
    public static String p(Object value, String prefix) {
        return prefix + value;
    }

    /** A builder holding prefix + value + suffix, for more appends. */
    public static StringBuilder u(int value, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }

    /** sb + a + b + c. */
    public static String s(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    /** a + x + b + y + c. */
    public static String q(String a, int x, String b, int y, String c) {
        return a + x + b + y + c;
    }

    /** The element [fromEnd] places from the end of the list (1 = the last one). */
    public static Object m(int fromEnd, List<?> list) {
        return list.get(list.size() - fromEnd);
    }
}
