/*
 * Dialog click listener that keeps a WebView geolocation callback and the requesting origin. On a
 * click it passes them, together with the dialog and the button id, to one of two static Xb
 * methods.
 */
package app.dispatch;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.Xb;

public final class GeoPermissionClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public GeoPermissionClickListener(final GeolocationPermissions.Callback callback, final String origin, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.origin = origin;
    }

  @Override
  public void onClick(final DialogInterface dialog, final int id) {
    // Kind 0 selects Xb.a and every other value selects Xb.b; this class never calls the callback
    // itself.
    switch (kind) {
                case 0:
                    Xb.a(callback, origin, dialog, id);
                    break;
                default:
                    Xb.b(callback, origin, dialog, id);
                    break;
            }
  }
}
