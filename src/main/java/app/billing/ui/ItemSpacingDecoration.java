/*
 * Gives every RecyclerView item a top offset of 16 dp, rounded to pixels, with zero left, right
 * and bottom offsets.
 */
package app.billing.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.permissions.ViewUtils;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, ViewUtils.dpToPxRounded(16), 0, 0);
    }
}
