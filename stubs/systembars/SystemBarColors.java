// Stand-in for the dark-mode detector that androidx.activity.SystemBarStyle takes
// (the shrunk `(Resources) -> Boolean` lambda); DEFAULT always answers "dark", as SystemBarStyle.dark does.
package systembars;

import android.content.res.Resources;

public final class SystemBarColors {
    public static final SystemBarColors DEFAULT = new SystemBarColors();

    public boolean isDark(Resources resources) {
        return true;
    }
}
