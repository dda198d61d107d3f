/*
 * Layout-change callbacks chosen by kind. Each does setup that needs a view's measured size or
 * finished layout: sizing the export quality buttons and adding estimated file sizes, placing a
 * split view's thumb, laying out emotion panels, checking a settings option, aligning a search
 * view's suggestion drop-down, loading a banner, changing picker folder lists, and sliding a label
 * into place. Most kinds detach on their first call and so run once. Kind 5 stays attached and
 * aligns again on every layout.
 */
package app.aspect;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;


import app.ads.BannerAdLoader;
import app.volume.MediaUtils;

import com.selletra.video.cutter.CutterView;
import com.selletra.video.cutter.SplitView;
import com.selletra.video.editor.R;
import com.selletra.video.emotion.EmotionPanelView;
import com.selletra.video.main.MainActivity;
import com.selletra.video.picker.MultiPickerActivity;
import com.selletra.video.picker.SinglePickerActivity;
import com.selletra.video.widget.MultiLineRadioGroup;


import utils.MathUtils;

public final class ViewLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object element;

    public ViewLayoutListener(Object value, int i) {
        this.kind = i;
        this.element = value;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0: {
                view.removeOnLayoutChangeListener(this);
                // Three buttons per row: each child gets a third of the group's width, so 1080 px
                // gives 360 px.
                int columnWidth = view.getWidth() / 3;
                ExportDialog exportDialog = (ExportDialog) element;
                ViewGroup radioGroup = (MultiLineRadioGroup) exportDialog.radioGroup.getValue();
                int next;
                for (int index = 0; index < radioGroup.getChildCount(); index = next) {
                    next = index + 1;
                    View childAt = radioGroup.getChildAt(index);
                    if (childAt == null) {
                        com.applovin.impl.sdk.ad.g_2.x();
                        break;
                    }
                    childAt.getLayoutParams().width = columnWidth;
                    // Estimated output size: video bitrate plus 128 kbps audio over the duration
                    float bitRate = ExportDialog.rateFactor(childAt) * exportDialog.bitrate + 128000;
                    // Example: with durationMs 60000 and a rate factor times bitrate of 2,000,000
                    // bps, (2,000,000 + 128,000) × 60 / 8 = 15,960,000 bytes.
                    long estimatedBytes = MathUtils.roundToLong(exportDialog.durationMs / 1000 * bitRate / 8);
                    String sizeText = com.bumptech.glide.d_2.q(estimatedBytes);
                    TextView textView;
                    // Children that are not text views get the width but no size label.
                    if (childAt instanceof TextView) {
                        textView = (TextView) childAt;
                    } else {
                        textView = null;
                    }
                    if (textView != null) {
                        // The size is added on a new line below the label text already there.
                        textView.append("\n".concat(sizeText));
                    }
                }
                break;
            }
            case 1:
                throw null;
            case 2: {
                view.removeOnLayoutChangeListener(this);
                SplitView splitView = (SplitView) element;
                RectF rectF = splitView.thumbRect;
                // Keeps the thumb's x position and sets its top to the view height minus
                // CutterView.handleSize (200 - 48 = 152), so a thumb handleSize tall rests on the
                // bottom edge.
                splitView.thumbRect.offsetTo(rectF.left, splitView.getHeight() - CutterView.handleSize);
                // Then the split point moves to the horizontal middle of the view.
                splitView.moveTo(splitView.getWidth() / 2.0f);
                break;
            }
            case 3: {
                view.removeOnLayoutChangeListener(this);
                EmotionPanelView emotionPanelView = (EmotionPanelView) element;
                // The panels are laid out at the view's own size, which is known only once layout
                // has happened.
                EmotionPanelView.layoutPanels(
                        emotionPanelView,
                        emotionPanelView.getWidth(),
                        emotionPanelView.getHeight());
                break;
            }
            case 4: {
                RadioGroup radioGroup = (RadioGroup) element;
                view.removeOnLayoutChangeListener(this);
                // The option is checked after layout rather than at creation; R.id.text_setting
                // becomes the selected one.
                radioGroup.check(R.id.text_setting);
                break;
            }
            case 5: {
                SearchView searchView = (SearchView) element;
                // The obfuscated SearchView fields (search text, drop-down anchor, search plate,
                // iconified-by-default) are private in appcompat, so they are reached by id here.
                AutoCompleteTextView textView = searchView.findViewById(R.id.search_src_text);
                // The drop-down's anchor view is looked up by the id the text view reports.
                View anchor = searchView.findViewById(textView.getDropDownAnchor());
                int rtl = 1;
                int iconOffset = 0;
                // Skipped while the anchor is 0 or 1 px wide. Because this kind stays attached, a
                // later layout tries again.
                if (anchor.getWidth() > 1) {
                    Resources resources = searchView.getContext().getResources();
                    int paddingLeft = searchView.findViewById(R.id.search_plate).getPaddingLeft();
                    Rect rect = new Rect();
                    // getLayoutDirection() returns 1 for View.LAYOUT_DIRECTION_RTL; any other
                    // value is treated as left-to-right.
                    if (searchView.getLayoutDirection() != 1) {
                        rtl = 0;
                    }
                    if (searchView.isIconfiedByDefault()) {
                        iconOffset = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width)
                                + resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left);
                    }
                    textView.getDropDownBackground().getPadding(rect);
                    int rectLeft = rect.left;
                    // In RTL the offset only cancels the background's left padding. In LTR it also
                    // shifts by the plate padding minus the icon space: padding 8, rect.left 4 and
                    // icon 40 give 8 - (4 + 40) = -36.
                    textView.setDropDownHorizontalOffset(rtl != 0 ? -rectLeft : paddingLeft - (rectLeft + iconOffset));
                    // The drop-down is the anchor's width plus both background side paddings and
                    // the icon space, less the plate's left padding.
                    textView.setDropDownWidth(anchor.getWidth() + rect.left + rect.right + iconOffset - paddingLeft);
                }
                break;
            }
            case 6: {
                view.removeOnLayoutChangeListener(this);
                MainActivity mainActivity = (MainActivity) element;
                // The banner loads into the binding's ad container only after the screen's first
                // layout.
                BannerAdLoader.loadBanner(mainActivity.getBinding().adContainer);
                break;
            }
            case 7: {
                view.removeOnLayoutChangeListener(this);
                MultiPickerActivity multiPickerActivity = (MultiPickerActivity) element;
                // Hides the folder list once the screen is laid out.
                multiPickerActivity.getDirView().getValue().setVisibility(View.GONE);
                break;
            }
            case 8:
                view.removeOnLayoutChangeListener(this);
                ((TextView) element).animate().translationY(0f).setInterpolator(new DecelerateInterpolator()).setDuration(400).start();
                break;
            default: {
                view.removeOnLayoutChangeListener(this);
                SinglePickerActivity singlePickerActivity = (SinglePickerActivity) element;
                // Kinds of 9 and above, and negative kinds, call toggleDirList(true) on the single
                // picker.
                singlePickerActivity.toggleDirList(true);
                break;
            }
        }
    }
}
