package app.cutter.events;

import functions.Callback;
import runtime.Unit;

/**
 * Stateless singleton used as the posted callback for onOptionsLaidOut.
 */
public final class DialogInvoker implements Callback {
    public static final DialogInvoker INSTANCE = new DialogInvoker();

    @Override
    public final Object invoke(Object o) {
        Muxer owner = (Muxer) o;
        owner.onOptionsLaidOut();
        return Unit.INSTANCE;
    }
}
