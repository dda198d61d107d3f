package com.selletra.video.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView for one selected item among many.
 */
public final class SingleChoiceList extends RecyclerView {
    protected SingleChoiceList() {
        super(null);
    }
}
