package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selletra.video.picker.PickerDirView;
import com.selletra.video.widget.BackToolbar;

/** View binding of activity_single_picker.xml. */
public final class ActivitySinglePickerBinding {
    public final LinearLayout rootView;
    public final LinearLayout adContainer;
    public final PickerDirView dirRecyclerView;
    public final TextView picker;
    public final RecyclerView recyclerView;
    public final BackToolbar toolbar;

    public ActivitySinglePickerBinding(LinearLayout rootView, LinearLayout adContainer, PickerDirView dirRecyclerView,
                                       TextView picker, RecyclerView recyclerView, BackToolbar toolbar) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.dirRecyclerView = dirRecyclerView;
        this.picker = picker;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
