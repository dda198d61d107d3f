/*
 * Lazy factory for the convert result list screen. Kind 0 inflates its layout into a
 * RecyclerBinding. Any other kind builds a DocumentItemAdapter with its empty state set and its
 * taps routed back to the activity.
 */
package app.callback;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.documents.DocumentItemAdapter;
import kotlin.jvm.functions.Function0;
import adapter.BaseListAdapter;
import views.ViewFinder;
import app.volume.MediaUtils;

import com.selletra.video.convert.ConvertResultListActivity;
import com.selletra.video.editor.R;
import com.google.protobuf.f3_2;


import ui.binding.RecyclerBinding;

public final class ConvertResultListTask implements Function0 {
    public final ConvertResultListActivity activity;
    public final int kind;

    public ConvertResultListTask(ConvertResultListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                View view = activity.getLayoutInflater().inflate(R.layout.activity_convert_result_list, null, false);
                // The binding requires the recycler_view child. Without it, the missing resource
                // name is reported and null is returned.
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChild(R.id.recycler_view, view);
                if (recyclerView != null) {
                    // The layout root must be a LinearLayout for this cast.
                    return new RecyclerBinding((LinearLayout) view, recyclerView);
                }
                f3_2.j("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recycler_view)));
                return null;
            }
            default: {
                BaseListAdapter adapter = new DocumentItemAdapter();
                MediaUtils.showEmptyState(adapter, activity);
                // The adapter's click and long-click listeners are both the activity itself.
                adapter.setOnItemClickListener((a, v, p) -> activity.onItemClick(adapter, v, p));
                adapter.setOnItemLongClickListener((a, v, p) -> activity.onItemLongClick(adapter, v, p));
                return adapter;
            }
        }
    }

}
