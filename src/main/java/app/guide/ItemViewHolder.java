/*
 * Wraps a single RecyclerView item view, adding no state or behaviour.
 */
package app.guide;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}
