/*
 * For each drag delta, makes a copy of this lambda that holds the delta's packed offset. The copy
 * then launches a DragLambda for the owning node in that node's coroutine scope.
 */
package app.pipeline2;

import continuations.SuspendLambda;
import base.Lazies;
import kotlin.Unit;
import coroutines.Continuation2;
import kotlin.jvm.functions.Function3;
import input.DragLambda;
import coroutines.ScopeFactory;
import units.PackedOffset;

public final class ScrollSuspendLambda extends SuspendLambda implements Function3 {

    public final ScrollableNode node;

    public long offset;

    public ScrollSuspendLambda(ScrollableNode node, Continuation2 continuation) {
        super(3, continuation);
        this.node = node;
    }

    @Override
    public final Object invoke(Object viewScope, Object delta, Object continuation) {
        long packed = ((PackedOffset) delta).packed;
        Continuation2 cont = (Continuation2) continuation;
        // Each call gets its own copy so the offset belongs to that call only and the shared
        // lambda on the node stays unchanged.
        ScrollSuspendLambda lambda = new ScrollSuspendLambda(this.node, cont);
        lambda.offset = packed;
        lambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        Lazies.checkResult(suspendResult);
        long packed = this.offset;
        ScrollableNode node = this.node;
        // The node and the offset go into a DragLambda that ScopeFactory.launch starts, and Unit
        // is returned right after.
        ScopeFactory.launch(node.density.coroutineScope(), null, new DragLambda(node, packed, null, 2), 3);
        return Unit.INSTANCE;
    }
}
