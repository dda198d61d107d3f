/*
 * Flips one flag of the owner's overlay style on each click: action 0 bold, 1 italic, any other
 * value the shadow. The style is copied with the flag negated, then the style chips are refreshed
 * before applyEdits runs.
 */
package app.merger.ui;

import android.view.View;

public final class OverlayToggleListener implements View.OnClickListener {
   public final int action;
   public final TextOverlayEditor owner;

   public OverlayToggleListener(TextOverlayEditor owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      TextOverlayEditor editor = this.owner;
      SequenceTextOverlay style;
      switch (this.action) {
         case 0:
            style = editor.style;
            // 32639 is all fifteen field bits (32767) minus 128, so only isBold takes the passed
            // value; the italic and shadow masks drop 256 and 32 in the same way.
            editor.style = SequenceTextOverlay.copy(style, null, 0, 0, 0.0F, false, 0, !style.isBold, false, null, 0.0F, 0.0F, 0.0F, 0L, 0L, 32639);
            editor.refreshStyleChips();
            editor.applyEdits();
            return;
         case 1:
            style = editor.style;
            editor.style = SequenceTextOverlay.copy(style, null, 0, 0, 0.0F, false, 0, false, !style.isItalic, null, 0.0F, 0.0F, 0.0F, 0L, 0L, 32511);
            editor.refreshStyleChips();
            editor.applyEdits();
            return;
         default:
            style = editor.style;
            editor.style = SequenceTextOverlay.copy(style, null, 0, 0, 0.0F, !style.shadowEnabled, 0, false, false, null, 0.0F, 0.0F, 0.0F, 0L, 0L, 32735);
            editor.refreshStyleChips();
            editor.applyEdits();
      }

   }
}
