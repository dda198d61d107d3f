/*
 * Shows a list of clips under a toolbar in one dialog. DialogViewProvider modes 0, 1 and 2 fill
 * its three LazyValue fields: the inflated binding, that binding's RecyclerView, and a
 * SimpleAudioPlayer. The list therefore depends on the binding. onCreate adds two toolbar items
 * handled by ToolbarMenuClickListener modes 0 and 1 and sets up the list. show re-binds the rows
 * and records the longer of the first two clips' durations. dismiss destroys the player.
 */
package app.volume;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletra.video.editor.R;

import java.util.ArrayList;
import java.util.List;

import app.documents.VolumeParallelBinding;
import app.filter.ItemAdapter;
import app.media.BaseMediaActivity;
import app.picker.ClipInfo;
import app.dialog.BaseDialog;
import lang.LazyValue;

public final class VolumeDialog extends BaseDialog {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Holds 1 ms until show replaces it. For example, clip durations of 8000 and 12000 ms give
     * 12000.
     */
    public long durationMs;
    public final LazyValue recyclerLazy;
    public final List<ClipInfo> clips;
    public final BaseMediaActivity host;
    public final LazyValue bindingLazy;
    public final LazyValue controllerLazy;

    @Override
    public final void dismiss() {
        // Destroys the player with the host before closing. Toolbar mode 0 also does this when it
        // opens the picker.
        getController().onDestroy(host);
        super.dismiss();
    }

    public final RecyclerView getRecyclerView() {
        return (RecyclerView) this.recyclerLazy.getValue();
    }

    public final SimpleAudioPlayer getController() {
        return (SimpleAudioPlayer) this.controllerLazy.getValue();
    }

    /** The preview player of the clip list (the controller DialogViewProvider kind 2 builds). */
    public final SimpleAudioPlayer getPlayer() {
        return (SimpleAudioPlayer) this.controllerLazy.getValue();
    }

    /**
     * The list must hold at least two clips, because show reads indexes 0 and 1. getClass()
     * rejects a null list. The list is stored rather than copied, so outside changes reach the
     * dialog.
     */
    public VolumeDialog(BaseMediaActivity host, ArrayList clips) {
        super(host);

        clips.getClass();
        this.host = host;
        this.clips = clips;
        this.bindingLazy = new LazyValue(new DialogViewProvider(this, 0));
        this.recyclerLazy = new LazyValue(new DialogViewProvider(this, 1));
        this.controllerLazy = new LazyValue(new DialogViewProvider(this, 2));
        this.durationMs = 1L;
    }

    @Override // dialogs.BaseDialog
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(((VolumeParallelBinding) this.bindingLazy.getValue()).root);

        MenuItem menuItem = ((VolumeParallelBinding) this.bindingLazy.getValue()).toolbar.getMenu().add(R.string.app_name);
        menuItem.setIcon(R.drawable.ic_baseline_add_24);
        // Both items stay visible as icons.
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem.setOnMenuItemClickListener(new ToolbarMenuClickListener(this, 0));

        MenuItem menuItem2 = ((VolumeParallelBinding) this.bindingLazy.getValue()).toolbar.getMenu().add(R.string.play_sound);
        menuItem2.setIcon(R.drawable.ic_switcher2);
        menuItem2.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem2.setOnMenuItemClickListener(new ToolbarMenuClickListener(this, 1));

        // Orientation 1 is vertical, and the layout is not reversed.
        getRecyclerView().setLayoutManager(new LinearLayoutManager(this.host, 1, false));
        getRecyclerView().addItemDecoration(new SpacingItemDecoration(0));
        getRecyclerView().setAdapter(new ItemAdapter(this));
    }

    @Override // dialogs.BaseDialog
    public final void show() {
        RecyclerView recyclerView = getRecyclerView();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            List clipInfos = this.clips;
            // On the first show, onCreate has not yet run, so the adapter is null and this refresh
            // is skipped. On later shows every row re-binds from the current clip data.
            adapter.notifyItemRangeChanged(0, clipInfos.size());
        }

        this.durationMs = Math.max(this.clips.get(0).getDuration(), this.clips.get(1).getDuration());
        super.show();
    }
}
