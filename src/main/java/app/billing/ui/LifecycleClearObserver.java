/*
 * Sets the static BillingManager.purchasesListener to null when the observed owner reaches
 * ON_DESTROY, so that listener is not kept past it. Other events are ignored.
 */
package app.billing.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleClearObserver implements LifecycleEventObserver {
    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            BillingManager.purchasesListener = null;
        }
    }
}
