/*
 * RecyclerView holder that inflates the given layout with the parent's context, without attaching
 * it to the parent, and records the view type it was built for.
 */
package app.billing.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class InflatingViewHolder extends RecyclerView.ViewHolder {
    public final int viewType;

    public InflatingViewHolder(int layoutId, ViewGroup parent, int viewType) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        this.viewType = viewType;
    }

}
