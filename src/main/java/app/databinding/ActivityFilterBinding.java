package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selletra.video.editor.R;
import com.selletra.video.widget.IndicatorRadioGroup;

/** View binding of R.layout.activity_filter (the filter screen). */
public final class ActivityFilterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /** R.id.done: the export action (the file name dialog). */
    @NonNull
    public final View back;
    /** R.id.trim: opens the trim screen for the clip being filtered. */
    @NonNull
    public final View done;
    @NonNull
    public final TextView filterName;
    @NonNull
    public final FrameLayout previewLayout;
    @NonNull
    public final IndicatorRadioGroup radioGroup;
    @NonNull
    public final SeekBar seekBar;

    private ActivityFilterBinding(@NonNull ConstraintLayout root, @NonNull View back, @NonNull View done,
                                  @NonNull TextView filterName, @NonNull FrameLayout previewLayout,
                                  @NonNull IndicatorRadioGroup radioGroup, @NonNull SeekBar seekBar) {
        this.root = root;
        this.back = back;
        this.done = done;
        this.filterName = filterName;
        this.previewLayout = previewLayout;
        this.radioGroup = radioGroup;
        this.seekBar = seekBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFilterBinding bind(@NonNull View rootView) {
        int id = R.id.done;
        View back = ViewBindings.findChildViewById(rootView, id);
        if (back != null) {
            id = R.id.trim;
            View done = ViewBindings.findChildViewById(rootView, id);
            if (done != null) {
                id = R.id.filter_name;
                TextView filterName = ViewBindings.findChildViewById(rootView, id);
                if (filterName != null) {
                    id = R.id.preview_layout;
                    FrameLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
                    if (previewLayout != null) {
                        id = R.id.radio_group;
                        IndicatorRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
                        if (radioGroup != null) {
                            id = R.id.seek_bar;
                            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
                            if (seekBar != null) {
                                return new ActivityFilterBinding((ConstraintLayout) rootView, back, done, filterName,
                                        previewLayout, radioGroup, seekBar);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
