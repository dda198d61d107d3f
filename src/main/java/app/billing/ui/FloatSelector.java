/*
 * Returns p3 when the Integer p0 is odd (3 or -3) and p2 when it is even (4). p1 is unboxed but
 * not otherwise used.
 */
package app.billing.ui;

import kotlin.jvm.functions.Function4;

public final class FloatSelector implements Function4 {

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        int index = (Integer) p0;
        ((Integer) p1).intValue();
        float even = (Float) p2;
        float odd = (Float) p3;
        return index % 2 != 0 ? odd : even;
    }
}
