// Stand-in for androidx.activity.SystemBarStyle (androidx.activity 1.8+), whose shrunk constructor the
// app calls as (lightScrim, darkScrim, nightMode, detectDarkMode).
package systembars;

import android.content.res.Configuration;
import android.content.res.Resources;

public final class SystemBarStyle {
    public final int lightScrim;
    public final int darkScrim;
    /** 0: follow the system, 1: light, 2: dark (UiModeManager modes). */
    public final int nightMode;
    public final SystemBarColors detectDarkMode;

    public SystemBarStyle(int lightScrim, int darkScrim, int nightMode, SystemBarColors detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.nightMode = nightMode;
        this.detectDarkMode = detectDarkMode;
    }

    public boolean isDark(Resources resources) {
        if (nightMode == 2) {
            return true;
        }
        if (nightMode == 1) {
            return false;
        }
        if (detectDarkMode != null) {
            return detectDarkMode.isDark(resources);
        }
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    public int scrim(Resources resources) {
        return isDark(resources) ? darkScrim : lightScrim;
    }
}
