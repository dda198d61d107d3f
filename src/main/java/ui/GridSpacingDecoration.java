/*
 * Grid spacing decoration that gives edge columns a full spacing on their outer side and half
 * spacing between columns, so neighbouring cells are always one spacing apart.
 */
package ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.permissions.ViewUtils;

/**
 * RecyclerView Item Decoration, 用于设置网格布局的间距。
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int spanCount;

    public GridSpacingDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        rect.getClass();
        state.getClass();
        int adapterPosition = recyclerView.getChildAdapterPosition(view);
        int spanCount = this.spanCount;
        // Column index from the adapter position; e.g. position 7 with 3 spans is column 1.
        int position = adapterPosition % spanCount;
        int ds = this.spacing;
        // With spacing 8: the first column gets left 8 and right 4, the last gets 4 and 8, and
        // middle ones get 4 on each side.
        if (position == 0) {
            int ws = ds;
            rect.left = ws;
            rect.right = ds / 2;
        } else if (position == spanCount - 1) {
            rect.left = ds / 2;
            rect.right = ds;
        } else {
            rect.right = ds / 2;
            rect.left = ds / 2;
        }

        // Two dp above and below every cell gives four dp between rows.
        rect.top = ViewUtils.dpToPxRounded(2);
        rect.bottom = ViewUtils.dpToPxRounded(2);


    }



}
