/*
 * Keeps the activity's indicator radio group in step with its ViewPager by checking the radio
 * button whose index equals the selected page. The scroll callbacks do nothing.
 */
package app.documents;

import android.view.View;
import android.widget.RadioButton;

import com.selletra.video.mydocuments.MyDocumentsActivity;
import com.selletra.video.widget.IndicatorRadioGroup;

import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

public final class DocumentsPageListener implements OnPageChangeListener {
    public final MyDocumentsActivity activity;

    public DocumentsPageListener(MyDocumentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {}

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageSelected(int position) {
        // The child index must match the page index and each child must be a RadioButton, or the
        // cast fails.
        View childAt = ((IndicatorRadioGroup) activity.indicatorGroup.getValue()).getChildAt(position);
        ((RadioButton) childAt).setChecked(true);
    }
}
