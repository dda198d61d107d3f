/*
 * Serves two buttons of a billing screen, chosen by action. 0 closes the host activity, and any
 * other value opens BillingDetailsActivity from it.
 */
package app.billing.ui;

import android.content.Intent;
import android.view.View;

import com.library.billing.BillingActivity;
import com.library.billing.BillingDetailsActivity;

import core.AppContext;

public final class BillingClickListener implements View.OnClickListener {
    public final int action;
    public final BillingActivity activity;

    public BillingClickListener(BillingActivity billingActivity, int i) {
        this.action = i;
        this.activity = billingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                BillingActivity host = this.activity;
                host.finish();
                return;
            default:
                BillingActivity detailsHost = this.activity;
                Intent intent = new Intent(detailsHost, BillingDetailsActivity.class);
                // Any exception from starting the activity is caught and reported through
                // AppContext.onStartFailed, so a failed start does not propagate out of the click.
                try {
                    detailsHost.startActivity(intent, null);
                    return;
                } catch (Exception e) {
                    AppContext.onStartFailed();
                    return;
                }
        }
    }
}
