/*
 * Dialog click listener for a WebView JsResult. The mode picks Xb.b for 0, Xb.c for 1 and Xb.a for
 * any other value. Each receives the result, the dialog and the button index.
 */
package app.dispatch;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.Xb;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final JsResult result;
    public DialogClickListener(JsResult result, int mode) {
        this.mode = mode; this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: { Xb.b(result, dialog, which); break; }
            case 1: { Xb.c(result, dialog, which); break; }
            default: { Xb.a(result, dialog, which); break; }
        }
    }

}
