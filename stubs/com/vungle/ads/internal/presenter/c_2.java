// Stand-in for an R8-merged listener class renamed com.vungle.ads.internal.presenter.c_2 in the
// shrunk app (not Vungle SDK code). The app uses it once, as the dismiss listener of the speed
// editor dialog (kind 1): the closed dialog lets go of the tag it edited.
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

import app.speed.AdjustSpeedScreen;

public final class c_2 implements DialogInterface.OnDismissListener {
    public final Object owner;
    public final int kind;

    public c_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (kind == 1) {
            // bindTag moves the seek bar before it hands over the next tag's listener, so that
            // move must not reach the tag edited last.
            ((AdjustSpeedScreen) owner).speedListener = null;
        }
    }
}
