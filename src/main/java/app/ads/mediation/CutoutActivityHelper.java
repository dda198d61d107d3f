/*
 * Activity helper that reads volume through di.x_2 and can extend an activity's layout into the
 * display cutout. applyCutoutMode acts only when flag j1 is on, services.h.d().o() is null and the
 * activity is not in multi-window mode. It then sets cutout mode 1, the platform's short-edges
 * mode, and installs a CutoutInsetsListener on the decor view.
 */
package app.ads.mediation;

import android.app.Activity;
import android.media.AudioManager;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.internal.ads.dh_2;
import com.google.android.gms.internal.ads.hh_2;

public class CutoutActivityHelper extends ActivityHelper {
    public CutoutActivityHelper(int i) {
        super(i);
    }

    @Override
    public final int getVolume(AudioManager audioManager) {
        return di.x_2.a(audioManager);
    }

    @Override
    public final void applyCutoutMode(Activity activity) {
        dh_2 flag = hh_2.j1;
        ed.s_2 flags = ed.s_2.d;
        if (((Boolean) flags.c.a(flag)).booleanValue()) {
            dd.l_2 services = dd.l_2.C;
            if (services.h.d().o() == null && true != activity.isInMultiWindowMode()) {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Attributes are written back only when the mode actually changes.
                if (1 != attributes.layoutInDisplayCutoutMode) {
                    di.x_2.u(attributes, 1);
                    window.setAttributes(attributes);
                }
                // The listener is installed even when the mode was already 1.
                activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new CutoutInsetsListener(this, activity));
            }
        }
    }
}
