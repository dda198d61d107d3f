package app.filter;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selletra.video.filter.FilterListView;
import com.selletra.video.gpuv.player.GPUPlayerView;

/**
 * Click handler for a filter row's reset control: it clears the preview's GL filter and updates
 * the list's selection.
 */
public final class ResetFilterClickListener implements View.OnClickListener {
    public final GPUPlayerView playerView;
    public final FilterListView listView;
    public final RecyclerView recyclerView;
    public final int position;

    public ResetFilterClickListener(GPUPlayerView gPUPlayerView, FilterListView filterListView, RecyclerView recyclerView, int i, SeekBar seekBar, TextView textView) {
        this.playerView = gPUPlayerView;
        this.listView = filterListView;
        this.recyclerView = recyclerView;
        // The constructor also receives a seek bar and a text view, but only these four values are
        // kept.
        this.position = i;
    }

    public final void onClick(View view) {
        this.playerView.setGlFilter(null);
        // Passes -1 as the new selection together with the stored position, after the filter has
        // already been removed from the player view.
        this.listView.updateSelection(this.recyclerView, -1, this.position);
    }
}
