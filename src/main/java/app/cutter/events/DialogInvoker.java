/*
 * A stateless single instance that casts its argument to Muxer, calls onOptionsLaidOut on it and
 * returns Unit.
 */
package app.cutter.events;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DialogInvoker implements Function1 {
    public static final DialogInvoker INSTANCE = new DialogInvoker();

    @Override
    public final Object invoke(Object o) {
        Muxer owner = (Muxer) o;
        owner.onOptionsLaidOut();
        return Unit.INSTANCE;
    }
}
