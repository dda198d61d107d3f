/*
 * Finishes sizing the export dialog's radio groups once they are laid out, for groups that had no
 * width when GifExportDialog.onCreate ran. Index 0 handles the resolution group and any other
 * index handles the quality group. Each listener removes itself first, so it acts on a single
 * layout pass.
 */
package app.gif;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applovin.impl.sdk.ad.g_2;
import com.selletra.video.widget.MultiLineRadioGroup;

import app.permissions.ViewUtils;

public final class LayoutWidthListener implements View.OnLayoutChangeListener {
  public final int index;
  public final GifExportDialog dialog;

  public LayoutWidthListener(GifExportDialog dialog, int id) {
    this.index = id;
    this.dialog = dialog;
  }

  @Override
  public final void onLayoutChange(View view, int left, int top, int right,
                                   int bottom, int p5, int p6, int p7,
                                   int p8) {
    switch (this.index) {
      case 0: {
        view.removeOnLayoutChangeListener(this);
        // Each button gets a third of the laid-out group's width; for example, 900 px gives 300 px
        // per button.
        int width = view.getWidth() / 3;
        int radioPadding = ViewUtils.dpToPxRounded(4);
        ViewGroup radioGroup = this.dialog.getResolutionGroup();
        for (int position = 0; position < radioGroup.getChildCount(); position++) {
          View child = radioGroup.getChildAt(position);
          if (child == null) {
            g_2.x();
            break;
          }
          TextView button = (TextView) child;
          // Buttons show their tag as text, so each resolution button needs a non-null tag.
          button.setText(button.getTag().toString());
          button.getLayoutParams().width = width;
          button.setPadding(0, radioPadding, 0, radioPadding);
        }
        return;
      }
      default: {
        view.removeOnLayoutChangeListener(this);
        // Only widths change here; the quality buttons keep their own text and padding.
        int width = view.getWidth() / 3;
        ViewGroup qualityGroup = (MultiLineRadioGroup) this.dialog.qualityGroup.getValue();
        for (int position = 0; position < qualityGroup.getChildCount(); position++) {
          View childView = qualityGroup.getChildAt(position);
          if (childView == null) {
            g_2.x();
            break;
          }
          childView.getLayoutParams().width = width;
        }
        return;
      }
    }
  }
}
