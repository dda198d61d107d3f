/*
 * Suspension state for owner.awaitConnectionThen: it keeps the resumed result, one saved object
 * and a label, and on resume re-enters that method with itself.
 */
package app.billing.ui;

import continuations.ContinuationImpl;

public final class ContinuationWithOwner extends ContinuationImpl {
    public Object result;
    public final BillingManager owner;
    public Object first;
    public int label;

    public ContinuationWithOwner(BillingManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the top bit of label and leaves the lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitConnectionThen(null, this);
    }
}
