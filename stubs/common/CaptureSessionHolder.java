// Stand-in for AndroidX core's ContentCaptureSessionCompat (renamed common.CaptureSessionHolder):
// a content-capture session with the view it belongs to.
package common;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

public final class CaptureSessionHolder {
    public final int kind;
    public final ContentCaptureSession session;
    public final View host;

    public CaptureSessionHolder(int kind, ContentCaptureSession session, View host) {
        this.kind = kind;
        this.session = session;
        this.host = host;
    }
}
