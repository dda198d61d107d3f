/*
 * Turns on edge-to-edge drawing for subclasses: both system bars get the surface color token,
 * converted to ARGB, as their color, and the insets controller then turns off dark icons on both
 * bars. getApplyInsets is final and returns false for every subclass.
 */
package app.base;

import android.os.Build;
import android.view.View;
import android.view.Window;

import app.media.BaseMediaActivity;

import graphics.ColorTokens;
import dispatch.ColorUtils;

import systembars.EdgeToEdge;
import systembars.SystemBarColors;
import systembars.SystemBarStyle;

import androidx.core.view.WindowInsetsControllerCompat;

public abstract class EdgeToEdgeActivity extends BaseMediaActivity {
   public final void setupEdgeToEdge() {
      long colorTokensColorSurface = ColorTokens.surface;
      int statusBarColor = ColorUtils.toArgb(colorTokensColorSurface);
      SystemBarColors barColors = SystemBarColors.DEFAULT;
      SystemBarStyle statusBarStyle = new SystemBarStyle(statusBarColor, statusBarColor, 2, barColors);
      int navigationBarColor = ColorUtils.toArgb(colorTokensColorSurface);
      EdgeToEdge.enable(this, statusBarStyle, new SystemBarStyle(navigationBarColor, navigationBarColor, 2, barColors));
      Window window = this.getWindow();
      View decorView = this.getWindow().getDecorView();
      // WindowInsetsControllerCompat picks the implementation for the running API level.
      WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);

      // These calls run after EdgeToEdge.enable, so the icon appearance chosen here is the last
      // one set in this method.
      controller.setAppearanceLightStatusBars(false);
      controller.setAppearanceLightNavigationBars(false);
   }

   @Override
   public final boolean getApplyInsets() {
      return false;
   }
}
