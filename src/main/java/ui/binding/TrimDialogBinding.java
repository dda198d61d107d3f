/*
 * Binds dialog_percent_adjuster. inflate inflates it with no parent and looks up, in order, the
 * seek bar, its value label, the title, the title's FrameLayout container, and the max and min
 * labels. It builds the binding only when all six are found, and otherwise stops at the first
 * missing ID and reports its resource name. The root must be a LinearLayout for the final cast.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selletra.video.editor.R;
import com.google.protobuf.ErrorHelper;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

/**
 * A {@link ViewBinding} for {@link R.layout#dialog_percent_adjuster}.
 */
public final class TrimDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SeekBar percentSeekBar;

    @NonNull
    public final TextView percentValue;

    @NonNull
    public final TextView title;

    @NonNull
    public final FrameLayout titleContainer;

    @NonNull
    public final TextView maxLabel;

    @NonNull
    public final TextView minLabel;

    /**
     * percentValue, title, maxLabel and minLabel are all TextView; any swap compiles but misbinds,
     * and inflate passes them in this declaration order.
     */
    public TrimDialogBinding(@NonNull LinearLayout rootView,
                              @NonNull
                              SeekBar percentSeekBar,
                              @NonNull
                              TextView percentValue,
                              @NonNull
                              TextView title,
                              @NonNull
                              FrameLayout titleContainer,
                              @NonNull
                              TextView maxLabel,
                              @NonNull
                              TextView minLabel) {
        this.rootView = rootView;
        this.percentSeekBar = percentSeekBar;
        this.percentValue = percentValue;
        this.title = title;
        this.titleContainer = titleContainer;
        this.maxLabel = maxLabel;
        this.minLabel = minLabel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TrimDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root carries no parent layout params and is not attached; the
        // caller must attach it.
        @NonNull
        View root = inflater.inflate(R.layout.dialog_percent_adjuster, null, false);

        int id;
        missingId:
        {
            // Each view checked here is also kept, so this layout has no presence-only lookups. A
            // view of the wrong type under an ID fails at the cast, before the null check runs.
            @NonNull SeekBar percentSeekBar = (SeekBar) ViewFinder.findById(R.id.percent, root);
            if (percentSeekBar == null) {
                id = R.id.percent;
                break missingId;
            }

            @NonNull TextView percentValue = (TextView) ViewFinder.findById(R.id.percent_value, root);
            if (percentValue == null) {
                id = R.id.percent_value;
                break missingId;
            }

            @NonNull TextView title = (TextView) ViewFinder.findById(R.id.title, root);
            if (title == null) {
                id = R.id.title;
                break missingId;
            }

            @NonNull FrameLayout titleContainer = (FrameLayout) ViewFinder.findById(R.id.title_container, root);
            if (titleContainer == null) {
                id = R.id.title_container;
                break missingId;
            }

            // The IDs tvMax and tvMin fill maxLabel and minLabel; if both are absent only tvMax is
            // reported, since lookup stops at the first miss.
            @NonNull TextView maxLabel = (TextView) ViewFinder.findById(R.id.tvMax, root);
            if (maxLabel == null) {
                id = R.id.tvMax;
                break missingId;
            }

            @NonNull TextView minLabel = (TextView) ViewFinder.findById(R.id.tvMin, root);
            if (minLabel == null) {
                id = R.id.tvMin;
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all six lookups have succeeded.
            return new TrimDialogBinding((LinearLayout) root, percentSeekBar, percentValue, title, titleContainer, maxLabel, minLabel);
        }
        // Reached only through a break, with id holding the missing view's ID, which is turned
        // into its resource name for the message.
        ErrorHelper.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }
}
