/*
 * Supplies, by type, the views and background work MultiPickerActivity needs. Type 0 inflates the
 * picker layout into a PickerBinding. Types 1 to 4 return the picker label, the confirm view, the
 * toolbar and the grid. Any other type starts MediaLoadTask on the IO dispatcher. Types 1, 2 and 4
 * read from activity.getViewBinding(), so they depend on that binding already existing.
 */
package app.picker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.selletra.video.editor.R;
import com.selletra.video.picker.MultiPickerActivity;
import com.selletra.video.picker.PickerDirView;
import com.google.protobuf.f3_2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import databinding.PickerBinding;
import kotlin.jvm.functions.Function0;
import views.ViewFinder;

public final class PickerViewProvider implements Function0 {
    public final int type;
    public final MultiPickerActivity activity;

    public PickerViewProvider(MultiPickerActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        MultiPickerActivity activity = this.activity;
        switch (type) {
            case 0:
                {
                    View view = activity.getLayoutInflater().inflate(R.layout.activity_multi_picker, null, false);
                    // missingId always names the view currently being looked up, so when a lookup
                    // returns null it holds the id for the error. For example, a missing picker
                    // TextView leaves it at R.id.picker.
                    int missingId = R.id.confirm;
                    TextView confirm = (TextView) ViewFinder.findChildViewById(R.id.confirm, view);
                    // The six required children are checked one after another, and the binding is
                    // built only when all of them are present.
                    if (confirm != null) {
                        missingId = R.id.dir_recycler_view;
                        PickerDirView dirRecyclerView = (PickerDirView) ViewFinder.findChildViewById(
                                R.id.dir_recycler_view, view);
                        if (dirRecyclerView != null) {
                            missingId = R.id.picker;
                            TextView picker = (TextView) ViewFinder.findChildViewById(R.id.picker, view);
                            if (picker != null) {
                                missingId = R.id.recycler_view;
                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(
                                        R.id.recycler_view, view);
                                if (recyclerView != null) {
                                    missingId = R.id.select_container;
                                    LinearLayout selectContainer = (LinearLayout) ViewFinder.findChildViewById(
                                            R.id.select_container, view);
                                    if (selectContainer != null) {
                                        missingId = R.id.selected;
                                        LinearLayout selected = (LinearLayout) ViewFinder.findChildViewById(
                                                R.id.selected, view);
                                        if (selected != null) {
                                            return new PickerBinding((RelativeLayout) view, confirm, dirRecyclerView,
                                                    picker, recyclerView, selectContainer, selected);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // When a child is missing, the message is passed to f3_2.j and null is
                    // returned instead of a binding.
                    f3_2.j("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                    return null;
                }
            case 1:
                return activity.getViewBinding().picker;
            case 2:
                return activity.getViewBinding().confirm;
            case 3:
                return (Toolbar) activity.findViewById(R.id.toolbar);
            case 4:
                return activity.getViewBinding().recyclerView;
            default:
                // async starts MediaLoadTask in a new scope on the IO dispatcher with the default
                // start mode, so loading begins at once. The returned Deferred lets the caller
                // await the result.
                return BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new MediaLoadTask(activity, null, 0));
        }
    }
}
