/*
 * Three-argument suspend lambda with two variants chosen by index. Invoking it builds a fresh
 * lambda of the same variant on the given continuation, runs that lambda with Unit and returns
 * Unit.
 */
package app.pipeline2;

import continuations.SuspendLambda;
import base.Lazies;
import kotlin.Unit;
import coroutines.Continuation2;
import kotlin.jvm.functions.Function3;
import timing.TimeSpan;

public final class FlingSuspendLambda extends SuspendLambda implements Function3 {
    public final int index;

    public FlingSuspendLambda(int arity, int index, Continuation2 continuation) {
        super(arity, continuation);
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.index) {
            case 0:
                long packed = ((TimeSpan) p2).value;
                Continuation2 cont = (Continuation2) p3;
                // A new instance is built on each call so that each call runs with its own
                // continuation and keeps this instance unchanged.
                FlingSuspendLambda lambda = new FlingSuspendLambda(3, 0, cont);
                lambda.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;

            default:
                packed = ((TimeSpan) p2).value;
                cont = (Continuation2) p3;
                lambda = new FlingSuspendLambda(3, 1, cont);
                lambda.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Both index values take the same steps here: the incoming result goes through
        // Lazies.checkResult and then Unit is returned.
        switch (this.index) {
            case 0:
                Lazies.checkResult(result);
                return Unit.INSTANCE;

            default:
                Lazies.checkResult(result);
                return Unit.INSTANCE;
        }
    }
}
