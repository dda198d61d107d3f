/*
 * Returns cutout mode 0 whenever flag O8 is on; otherwise it defers to the inherited
 * getCutoutMode.
 */
package app.ads.mediation;

import android.content.Context;

import com.google.android.gms.internal.ads.hh_2;

public final class SafeCutoutActivityHelper extends CutoutActivityHelper {
    public SafeCutoutActivityHelper(int i) {
        super(i);
    }

    @Override
    public final int getCutoutMode(Context context) {
        if (((Boolean) ed.s_2.d.c.a(hh_2.O8)).booleanValue()) {
            return 0;
        }
        return super.getCutoutMode(context);
    }
}
