/*
 * Suspension state for owner.queryPurchasesByType: it keeps the resumed result, a saved key and a
 * label, and on resume re-enters that method with itself.
 */
package app.billing.ui;

import continuations.ContinuationImpl;

public final class ContinuationWithState extends ContinuationImpl {
    public Object result;
    public final BillingManager owner;
    public String key;
    public int label;

    public ContinuationWithState(BillingManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the top bit of label and leaves the lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.queryPurchasesByType(null, null, this);
    }
}
