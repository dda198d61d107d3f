package f9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selletra.video.editor.R;

import timelineui.TimelineView;

/** View binding of layout/activity_trim_video.xml (the trim screen). */
public final class ActivityTrimVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView confirm;
    @NonNull
    public final TextView replace;
    @NonNull
    public final TimelineView timeline;

    private ActivityTrimVideoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirm,
            @NonNull TextView replace, @NonNull TimelineView timeline) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.replace = replace;
        this.timeline = timeline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTrimVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTrimVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_trim_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTrimVideoBinding bind(@NonNull View rootView) {
        int id = R.id.confirm;
        TextView confirm = ViewBindings.findChildViewById(rootView, id);
        if (confirm != null) {
            id = R.id.replace;
            TextView replace = ViewBindings.findChildViewById(rootView, id);
            if (replace != null) {
                id = R.id.timeline;
                TimelineView timeline = ViewBindings.findChildViewById(rootView, id);
                if (timeline != null) {
                    return new ActivityTrimVideoBinding((ConstraintLayout) rootView, confirm, replace, timeline);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
