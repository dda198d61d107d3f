// Stand-in for AndroidX core's API-30 view helper (ViewCompat's Api30Impl, renamed
// capture.ContentCaptureApi30): sets the view's importance for content capture.
package capture;

import android.view.View;

public final class ContentCaptureApi30 {
    private ContentCaptureApi30() {
    }

    public static void setImportance(View view, int mode) {
        view.setImportantForContentCapture(mode);
    }
}
