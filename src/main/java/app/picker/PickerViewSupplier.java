/*
 * Supplies SinglePickerActivity views lazily, chosen by index. Index 0 inflates
 * activity_single_picker and builds an ActivitySinglePickerBinding from its five required
 * children. Index 1 and up each return one view of activity.getBinding(), so they depend on a
 * binding already being available.
 */
package app.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selletra.video.editor.R;
import com.selletra.video.picker.PickerDirView;
import com.selletra.video.picker.SinglePickerActivity;
import com.selletra.video.widget.BackToolbar;
import com.google.protobuf.f3_2;

import views.ViewFinder;
import databinding.ActivitySinglePickerBinding;
import kotlin.jvm.functions.Function0;

public final class PickerViewSupplier implements Function0 {
    public final SinglePickerActivity activity;
    public final int index;

    public PickerViewSupplier(SinglePickerActivity activity, int i){
        this.activity = activity;
        this.index = i;
    }
    @Override
    public final Object invoke() {
        switch (index){
            case 0:
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            // Inflated with no parent, so the root is cast to LinearLayout when the binding is
            // built.
            View view = layoutInflater.inflate(R.layout.activity_single_picker, null, false);
            // Tracks the child view looked up last, for the error message
            int missingId = R.id.ad_container;
            LinearLayout adContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.ad_container, view);
            // The nested checks stop at the first missing child, leaving missingId set to that
            // child's id. For example, if picker is absent, missingId stays R.id.picker and
            // recycler_view and toolbar are never looked up.
            if (adContainer != null) {
                missingId = R.id.dir_recycler_view;
                PickerDirView dirRecyclerView = (PickerDirView) ViewFinder.findChildViewById(R.id.dir_recycler_view, view);
                if (dirRecyclerView != null) {
                    missingId = R.id.picker;
                    TextView picker = (TextView) ViewFinder.findChildViewById(R.id.picker, view);
                    if (picker != null) {
                        missingId = R.id.recycler_view;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recycler_view, view);
                        if (recyclerView != null) {
                            missingId = R.id.toolbar;
                            BackToolbar toolbar = (BackToolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
                            if (toolbar != null) {
                                // All five children were found, so the binding is built from the
                                // root and each found view.
                                return new ActivitySinglePickerBinding((LinearLayout) view, adContainer, dirRecyclerView, picker, recyclerView, toolbar);
                            }
                        }
                    }
                }
            }
            // The message names the resource of missingId; null is returned if this call returns.
            f3_2.j("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            return null;
        case 1:
            return activity.getBinding().toolbar;
        case 2:
            return activity.getBinding().picker;
        case 3:
            return activity.getBinding().dirRecyclerView;
        case 4:
            return activity.getBinding().recyclerView;
        // Every index above 4, not only 5, returns the ad container.
        default:
            return activity.getBinding().adContainer;
        }
    }
}
