/*
 * One-shot layout listener: on the first layout change it removes itself, then sets each
 * quality-group child's width to a third of the width of the view it listens to. Both mode
 * branches do the same work.
 */
package app.merger.ui;

import android.view.View;
import android.view.ViewGroup;

import ui.binding.ExportDialogBinding;

// Once laid out, gives every child of the quality group a third of the view's width.
public final class ThirdWidthLayoutListener implements View.OnLayoutChangeListener {
   public final int mode;
   public final ExportDialogBinding binding;

   public ThirdWidthLayoutListener(ExportDialogBinding binding, int mode) {
      this.mode = mode;
      this.binding = binding;
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      switch (this.mode) {
         case 0: {
            // Removing itself first keeps later layout passes, including those the width change
            // brings, from running this again.
            view.removeOnLayoutChangeListener(this);
            int width = view.getWidth() / 3;
            ViewGroup group = this.binding.qualityGroup;
            for (int index = 0; index < group.getChildCount(); index++) {
               View child = group.getChildAt(index);
               if (child == null) {
                  com.applovin.impl.sdk.ad.g_2.x();
                  break;
               }
               // Example: a 900 px view gives each child 300 px. A null child stops the loop,
               // leaving the later widths as they were.
               child.getLayoutParams().width = width;
            }
            return;
         }
         default: {
            view.removeOnLayoutChangeListener(this);
            int width = view.getWidth() / 3;
            ViewGroup group = this.binding.qualityGroup;
            for (int index = 0; index < group.getChildCount(); index++) {
               View child = group.getChildAt(index);
               if (child == null) {
                  com.applovin.impl.sdk.ad.g_2.x();
                  break;
               }
               child.getLayoutParams().width = width;
            }
            return;
         }
      }

   }
}
