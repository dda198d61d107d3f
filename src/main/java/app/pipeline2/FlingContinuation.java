/*
 * Suspend state for FlingGestures.awaitFling. It keeps the scope, block, last result and label,
 * and on resume it stores the result, sets the label's top bit and calls awaitFling again.
 */
package app.pipeline2;

import continuations.BaseContinuation;
import coroutines.Continuation2;
import kotlin.jvm.functions.Function1;
import input.FlowScope;

public final class FlingContinuation extends BaseContinuation {

    public FlowScope scope;
    public Function1 block;

    public Object result;
    public int label;

    public FlingContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        this.result = suspendResult;
        this.label |= Integer.MIN_VALUE;
        return FlingGestures.awaitFling(null, 0L, null, this);
    }
}
