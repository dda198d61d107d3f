// Stand-in for the Vungle SDK's com.vungle.ads.internal.presenter.NativeAdPresenter, whose consent
// dialog button handler R8 merged into app.result.DialogActionListener (case 1). The Vungle SDK
// is not in the build and shows no dialog here, so the handler does nothing.
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

public class NativeAdPresenter {
    /** The consent dialog's click handler: nothing to record without the SDK. */
    public static void a(NativeAdPresenter presenter, DialogInterface dialog, int which) {
    }
}
