package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selletra.video.editor.R;

/** View binding of R.layout.activity_merger (MergerActivity): its toolbar, clip list and merge button. */
public final class ActivityMergerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView merge;

    private ActivityMergerBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.merge = rootView.findViewById(R.id.merge);
    }

    @NonNull
    public static ActivityMergerBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityMergerBinding((LinearLayout) inflater.inflate(R.layout.activity_merger, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
