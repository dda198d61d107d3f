/*
 * Scale provider whose factor is always 1. It also acts as a one-element coroutine context: key
 * lookup, key removal and combining are left to shared helpers, and fold applies the operation to
 * this object once.
 */
package app.pipeline2;

import utils.MathUtils;
import coroutines.Context;
import coroutines.Element;
import coroutines.Key;
import kotlin.jvm.functions.Function2;
import motion.ScaleProvider;

public final class ConstantScale implements ScaleProvider {

    @Override
    public final float scaleFactor() {
        return 1.0F;
    }

    @Override
    public final Context minusKey(Key key) {
        return MathUtils.minusElementKey(this, key);
    }

    @Override
    public final Element get(Key key) {
        return MathUtils.getElement(this, key);
    }

    @Override
    public final Context plus(Context context) {
        return MathUtils.plusContext(this, context);
    }

    @Override
    public final Object fold(Object initial, Function2 op) {
        return op.invoke(initial, this);
    }
}
