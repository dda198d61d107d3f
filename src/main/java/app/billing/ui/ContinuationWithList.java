/*
 * Suspension state for BillingManager.queryPurchases: it keeps the resumed result, a saved item
 * list and a label, and on resume re-enters that method with itself.
 */
package app.billing.ui;

import continuations.ContinuationImpl;

import coroutines.Continuation;

import java.util.List;

public final class ContinuationWithList extends ContinuationImpl {
    public Object result;
    public final BillingManager owner;
    public List items;
    public int label;

    public ContinuationWithList(BillingManager owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR-ing in Integer.MIN_VALUE sets the top bit and keeps the lower bits, e.g. 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return BillingManager.queryPurchases(this.owner, this);
    }
}
