// Stand-in for AndroidX core's API-29 view helper (ViewCompat's Api29Impl, renamed
// capture.ContentCaptureApi29): the view's content-capture session.
package capture;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

public final class ContentCaptureApi29 {
    private ContentCaptureApi29() {
    }

    public static ContentCaptureSession getSession(View view) {
        return view.getContentCaptureSession();
    }
}
