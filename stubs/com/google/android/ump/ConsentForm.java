// Stand-in for Google UMP's com.google.android.ump.ConsentForm. No form is ever loaded here (consent
// is "not required"); show() dismisses at once without an error.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    void show(Activity activity, OnConsentFormDismissedListener listener);
}
