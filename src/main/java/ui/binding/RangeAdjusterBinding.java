package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaygoo.widget.RangeSeekBar;
import com.selletra.video.editor.R;

import views.ViewFinder;

/**
 * Binding of R.layout.layout_range_adjuster, merged into an AudioRangeAdjuster (root): the
 * start and end labels with their minus/plus buttons, the range bar and the delete button.
 */
public final class RangeAdjusterBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final ImageView startMinus;
    @NonNull public final TextView start;
    @NonNull public final ImageView startPlus;
    @NonNull public final ImageView endMinus;
    @NonNull public final TextView end;
    @NonNull public final ImageView endPlus;
    @NonNull public final RangeSeekBar range;
    @NonNull public final ImageView delete;

    public RangeAdjusterBinding(@NonNull View root, @NonNull ImageView startMinus, @NonNull TextView start,
                                @NonNull ImageView startPlus, @NonNull ImageView endMinus, @NonNull TextView end,
                                @NonNull ImageView endPlus, @NonNull RangeSeekBar range, @NonNull ImageView delete) {
        this.root = root;
        this.startMinus = startMinus;
        this.start = start;
        this.startPlus = startPlus;
        this.endMinus = endMinus;
        this.end = end;
        this.endPlus = endPlus;
        this.range = range;
        this.delete = delete;
    }

    /** Inflates the layout into parent (attached) and binds it. */
    @NonNull
    public static RangeAdjusterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.layout_range_adjuster, parent);
        return bind(parent);
    }

    /** Binds the children of layout_range_adjuster already inflated into root. */
    @NonNull
    public static RangeAdjusterBinding bind(@NonNull View root) {
        int[] ids = {R.id.start_minus, R.id.start, R.id.start_plus, R.id.end_minus, R.id.end, R.id.end_plus, R.id.range, R.id.delete};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(ids[i], root);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new RangeAdjusterBinding(root, (ImageView) views[0], (TextView) views[1], (ImageView) views[2],
                (ImageView) views[3], (TextView) views[4], (ImageView) views[5], (RangeSeekBar) views[6], (ImageView) views[7]);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
