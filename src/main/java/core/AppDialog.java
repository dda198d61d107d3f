package core;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

/**
 * Base of the app's plain dialogs: no title, transparent window background, and the dialog itself
 * hears its own dismissal (onDismiss). Subclasses say whether a touch outside closes it.
 */
public abstract class AppDialog extends Dialog implements DialogInterface.OnDismissListener {

    public AppDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setOnDismissListener(this);
    }

    /** Whether touching outside the dialog closes it. */
    public boolean canFinishOnTouchOutside() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setCanceledOnTouchOutside(canFinishOnTouchOutside());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
