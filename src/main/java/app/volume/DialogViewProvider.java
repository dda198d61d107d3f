/*
 * Supplies VolumeDialog's three LazyValue fields, one per mode. Mode 0 inflates the
 * parallel-volume layout into a VolumeParallelBinding. Mode 1 returns that binding's RecyclerView.
 * Any other mode creates a SimpleAudioPlayer on the dialog's host. Mode 1 reads the dialog's
 * bindingLazy, so asking for the list first causes the binding to be built.
 */
package app.volume;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.selletra.video.editor.R;
import com.google.protobuf.f3_2;

import views.ViewFinder;
import app.documents.VolumeParallelBinding;
import kotlin.jvm.functions.Function0;

public final class DialogViewProvider implements Function0 {
    public final int mode;
    public final VolumeDialog dialog;

    @Override // functions.Supplier
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                LayoutInflater layoutInflaterFrom = dialog.getLayoutInflater();
                android.view.View view = layoutInflaterFrom.inflate(R.layout.dialog_volume_parallel, (ViewGroup) null, false);
                // resId names the view reported as missing. It starts as the list and switches to
                // the toolbar only when the list was found but the toolbar was not.
                int resId = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findById(R.id.recycler_view, view);
                if (recyclerView != null) {
                    int i = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewFinder.findById(R.id.toolbar, view);
                    if (toolbar != null) {
                        return new VolumeParallelBinding((LinearLayout) view, recyclerView, toolbar);
                    }
                    resId = i;
                }
                // Reached when either required view is absent. The resource name of that view is
                // added to the message.
                f3_2.j("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
                return null;
            case 1:
                View listView = ((VolumeParallelBinding) dialog.bindingLazy.getValue()).recyclerView;
                return listView;
            default:
                // -1 (opaque white) is the player's tint colour.
                return new SimpleAudioPlayer(dialog.host, -1);
        }
    }

    public DialogViewProvider(VolumeDialog volumeDialog, int i) {
        this.mode = i;
        this.dialog = volumeDialog;
    }
}
