/*
 * Carries the suspended state of a topics request so that the work can resume inside
 * BaseTopicsRequestBuilder.getTopicsImpl.
 */
package ads.topics;

import continuation.SuspendContinuation;

import coroutines.Continuation2;

public final class TopicsContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public BaseTopicsRequestBuilder savedBuilder;
    public final BaseTopicsRequestBuilder builder;

    public TopicsContinuation(BaseTopicsRequestBuilder baseTopicsRequestBuilder, Continuation2 continuation2) {
        super(continuation2);
        this.builder = baseTopicsRequestBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering, the usual marker that this call resumes
        // earlier work rather than starting new work.
        this.label |= Integer.MIN_VALUE;
        return BaseTopicsRequestBuilder.getTopicsImpl(this.builder, null, this);
    }
}
