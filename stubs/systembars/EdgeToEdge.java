// Stand-in for androidx.activity.EdgeToEdge (androidx.activity 1.8+, newer than the build's 1.6):
// lets the activity draw behind the system bars and colours the bars with the styles' scrims.
package systembars;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class EdgeToEdge {
    private static final int DEFAULT_LIGHT_SCRIM = 0xE6FFFFFF;
    private static final int DEFAULT_DARK_SCRIM = 0x801B1B1B;

    private EdgeToEdge() {
    }

    public static void enable(Activity activity) {
        enable(activity, new SystemBarStyle(0, 0, 0, null));
    }

    public static void enable(Activity activity, SystemBarStyle statusBarStyle) {
        enable(activity, statusBarStyle, new SystemBarStyle(DEFAULT_LIGHT_SCRIM, DEFAULT_DARK_SCRIM, 0, null));
    }

    public static void enable(Activity activity, SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarStyle.scrim(decor.getResources()));
        window.setNavigationBarColor(navigationBarStyle.scrim(decor.getResources()));
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decor);
        controller.setAppearanceLightStatusBars(!statusBarStyle.isDark(decor.getResources()));
        controller.setAppearanceLightNavigationBars(!navigationBarStyle.isDark(decor.getResources()));
    }

    /** Same as {@link #enable(Activity, SystemBarStyle, SystemBarStyle)}. */
    public static void apply(Activity activity, SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle) {
        enable(activity, statusBarStyle, navigationBarStyle);
    }
}
