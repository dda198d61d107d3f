package ui;

import android.app.Activity;

/**
 * The screen a preview dialog (layout dialog_preview) belongs to; CutCallbackAdapter kind 25
 * inflates the dialog's binding with this activity's inflater.
 */
public final class PreviewHost {
    public final Activity activity;

    public PreviewHost(Activity activity) {
        this.activity = activity;
    }
}
