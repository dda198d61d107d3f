package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selletra.video.picker.PickerDirView;

/** View binding of activity_multi_picker.xml. */
public final class PickerBinding {
    public final RelativeLayout rootView;
    public final TextView confirm;
    public final PickerDirView dirRecyclerView;
    public final TextView picker;
    public final RecyclerView recyclerView;
    public final LinearLayout selectContainer;
    public final LinearLayout selected;

    public PickerBinding(RelativeLayout rootView, TextView confirm, PickerDirView dirRecyclerView, TextView picker,
                         RecyclerView recyclerView, LinearLayout selectContainer, LinearLayout selected) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.dirRecyclerView = dirRecyclerView;
        this.picker = picker;
        this.recyclerView = recyclerView;
        this.selectContainer = selectContainer;
        this.selected = selected;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
