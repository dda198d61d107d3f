/*
 * Binds layout_blur_progress. inflate inflates it under the given parent without attaching, then
 * checks that the radio group and four radio buttons exist. It returns a binding that keeps only
 * the LinearLayout root and the RadioGroup. A missing view stops the lookups at the first absent
 * ID, and its resource name is reported.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.selletra.video.editor.R;
import com.google.protobuf.ErrorHelper;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

/**
 * A {@link ViewBinding} for {@link R.layout#layout_blur_progress}.
 */
public final class LayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RadioGroup blurRadioGroup;

    public LayoutBinding(@NonNull LinearLayout rootView,
                          @NonNull
                          RadioGroup blurRadioGroup) {
        this.rootView = rootView;
        this.blurRadioGroup = blurRadioGroup;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // parent lets the root take layout params from it, but attachToRoot is false, so the
        // caller still adds the view; parent may be null, which gives no params.
        @NonNull
        View root = inflater.inflate(R.layout.layout_blur_progress, parent, false);

        int id;
        missingId:
        {
            @NonNull RadioGroup blurRadioGroup = (RadioGroup) ViewFinder.findById(R.id.blurRadioGroup, root);
            if (blurRadioGroup == null) {
                id = R.id.blurRadioGroup;
                break missingId;
            }

            // The root cast comes after the radio group lookup, so a wrong root type is only
            // reached once that view has been found.
            @NonNull LinearLayout linearLayout = (LinearLayout) root;

            // radio1 to radio4 are checked for presence only and then dropped.
            @NonNull RadioButton radio1 = (RadioButton) ViewFinder.findById(R.id.radio1, root);
            if (radio1 == null) {
                id = R.id.radio1;
                break missingId;
            }

            @NonNull RadioButton radio2 = (RadioButton) ViewFinder.findById(R.id.radio2, root);
            if (radio2 == null) {
                id = R.id.radio2;
                break missingId;
            }

            @NonNull RadioButton radio3 = (RadioButton) ViewFinder.findById(R.id.radio3, root);
            if (radio3 == null) {
                id = R.id.radio3;
                break missingId;
            }

            @NonNull RadioButton radio4 = (RadioButton) ViewFinder.findById(R.id.radio4, root);
            if (radio4 == null) {
                id = R.id.radio4;
                break missingId;
            }
            return new LayoutBinding(linearLayout, blurRadioGroup);
        }
        ErrorHelper.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }
}
