package databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.selletra.video.widget.IndicatorRadioGroup;

/**
 * View binding of layout/activity_my_documents.xml (the documents screen); app.documents
 * DocumentsViewProvider (kind 0) inflates the layout and looks the views up.
 */
public final class MyDocumentsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout adContainer;
    @NonNull
    public final IndicatorRadioGroup radioGroup;
    @NonNull
    public final ViewPager viewPager;

    public MyDocumentsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adContainer,
            @NonNull IndicatorRadioGroup radioGroup, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.radioGroup = radioGroup;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
