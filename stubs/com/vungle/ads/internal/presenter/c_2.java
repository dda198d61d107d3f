// Stand-in for an R8-merged listener class renamed com.vungle.ads.internal.presenter.c_2 in the
// shrunk app (not Vungle SDK code). The app uses it once, as the dismiss listener of the speed
// editor dialog (kind 1); what that case did is not in the sources, so it does nothing.
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

public final class c_2 implements DialogInterface.OnDismissListener {
    public final Object owner;
    public final int kind;

    public c_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
