package ui.binding;

import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.selletra.video.editor.R;
import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of R.layout.dialog_pip_convert (root: LinearLayout). The constructor takes the views in the order the
 * screen code builds it; some views are also read under a second name.
 */
public final class PipConvertBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final LinearLayout durationRange;
    @NonNull public final TextView durationLabel;
    @NonNull public final RadioGroup resolutionGroup;
    @NonNull public final RadioGroup qualityGroup;
    @NonNull public final TextView cancel;
    @NonNull public final TextView confirm;

    public PipConvertBinding(@NonNull LinearLayout root, @NonNull LinearLayout durationRange, @NonNull TextView durationLabel, @NonNull RadioGroup resolutionGroup, @NonNull RadioGroup qualityGroup, @NonNull TextView cancel, @NonNull TextView confirm) {
        this.root = root;
        this.durationRange = durationRange;
        this.durationLabel = durationLabel;
        this.resolutionGroup = resolutionGroup;
        this.qualityGroup = qualityGroup;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    @NonNull
    public static PipConvertBinding inflate(@NonNull LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.dialog_pip_convert, null, false);
        return new PipConvertBinding(root, ViewFinder.findChildViewById(R.id.duration_range, root),
                ViewFinder.findChildViewById(R.id.duration_label, root), ViewFinder.findChildViewById(R.id.resolution_group, root),
                ViewFinder.findChildViewById(R.id.quality_group, root), ViewFinder.findChildViewById(R.id.cancel, root),
                ViewFinder.findChildViewById(R.id.confirm, root));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
