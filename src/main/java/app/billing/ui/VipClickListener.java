/*
 * Shows a toast of the formatted billing_vip string on click. Action 0 and every other action run
 * identical code, so the action value does not change the result.
 */
package app.billing.ui;

import android.view.View;

import com.selletra.video.editor.R;

import app.compat.ResourceUtils;

import app.permissions.ViewUtils;

public final class VipClickListener implements View.OnClickListener {
    public final int action;

    public VipClickListener(int i) {
        this.action = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                ViewUtils.showToast(0, ResourceUtils.formatString(R.string.billing_vip));
                return;
            default:
                ViewUtils.showToast(0, ResourceUtils.formatString(R.string.billing_vip));
                return;
        }
    }
}
