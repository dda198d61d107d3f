/*
 * Lets vertical scrolling fail without crashing: any exception thrown by LinearLayoutManager's
 * scroll is reported through AppContext.reportException().
 */
package com.selletra.audioeditor.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.AppContext;

public final class SafeLinearLayoutManager extends LinearLayoutManager {
    public SafeLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public final int scrollVerticallyBy(final int dy, final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        Integer integer = null;
        try {
            integer = super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            AppContext.reportException();
        }
        // A null here means the super call threw, so RecyclerView is told that nothing scrolled.
        return integer != null ? integer : 0;
    }
}
