/*
 * Suspend state for ScrollGestures.awaitScroll. It keeps the flinger, scope, last result and
 * label, and on resume it stores the result, sets the label's top bit and calls awaitScroll again.
 */
package app.pipeline2;

import continuations.BaseContinuation;
import coroutines.Continuation2;
import input.FlowMode;
import input.FlowScope;

public final class ScrollContinuation extends BaseContinuation {

    public FlowMode flinger;
    public FlowScope scope;

    public Object result;
    public int label;

    public ScrollContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        this.result = suspendResult;
        this.label |= Integer.MIN_VALUE;
        return ScrollGestures.awaitScroll(null, null, this);
    }
}
