/*
 * Suspension state for BillingManager.queryProductDetails: it keeps the resumed result, a saved
 * key and a label, and on resume re-enters that method with itself.
 */
package app.billing.ui;

import continuations.ContinuationImpl;

public final class ContinuationWithKey extends ContinuationImpl {
    public Object result;
    public final BillingManager owner;
    public String key;
    public int label;

    public ContinuationWithKey(BillingManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR-ing in Integer.MIN_VALUE sets the top bit and keeps the lower bits, e.g. 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return BillingManager.queryProductDetails(this.owner, null, this);
    }
}
