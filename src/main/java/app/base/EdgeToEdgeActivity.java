package app.base;

import android.os.Build;
import android.view.View;
import android.view.Window;

import app.media.BaseMediaActivity;

import colors.ColorTokens;
import colors.ColorUtils;

import decor.DecorViewHandle;

import systembar.EdgeToEdge;
import systembar.SystemBarColors;
import systembar.SystemBarStyle;

import windowinsets.WindowInsetsControllerCompat;
import windowinsets.WindowInsetsControllerCompatApi26;

public abstract class EdgeToEdgeActivity extends BaseMediaActivity {
   /**
    * Colours both system bars with the surface colour and then forces light icons, so bar contents
    * stay readable on a dark surface.
    */
   public final void setupEdgeToEdge() {
      long colorTokensColorSurface = ColorTokens.surface;
      int statusBarColor = ColorUtils.toArgb(colorTokensColorSurface);
      SystemBarColors barColors = SystemBarColors.DEFAULT;
      SystemBarStyle statusBarStyle = new SystemBarStyle(statusBarColor, statusBarColor, 2, barColors);
      int navigationBarColor = ColorUtils.toArgb(colorTokensColorSurface);
      EdgeToEdge.enable(this, statusBarStyle, new SystemBarStyle(navigationBarColor, navigationBarColor, 2, barColors));
      Window window = this.getWindow();
      View decorView = this.getWindow().getDecorView();
      DecorViewHandle decorHandle = new DecorViewHandle(decorView);
      int sdkInt = Build.VERSION.SDK_INT;
      WindowInsetsControllerCompat controller;
      // The insets controller comes from the window only on API 30 and up; older levels go through
      // the decor view, with a separate path from API 26.
      if (sdkInt >= 30) {
         controller = new WindowInsetsControllerCompat(window.getInsetsController(), decorHandle);
         controller.window = window;
      } else if (sdkInt >= 26) {
         controller = new WindowInsetsControllerCompatApi26(window, decorHandle);
      } else {
         controller = new WindowInsetsControllerCompat(window, decorHandle);
      }

      // False means light icons on the status and navigation bars; any later call to these setters
      // overrides this choice.
      controller.setLightStatusBars(false);
      controller.setLightNavigationBars(false);
   }

   /**
    * Reports false, which suggests this activity handles insets itself after drawing edge to edge.
    */
   @Override
   public final boolean getApplyInsets() {
      return false;
   }
}
