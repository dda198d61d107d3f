/*
 * Gives every list item the same spacing on its left, top and right and none at the bottom. The
 * spacing is fixed at construction as 12 dp converted to pixels. Both modes produce identical
 * offsets.
 */
package app.volume;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import app.permissions.ViewUtils;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int mode;
    public final int spacing;

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, android.view.View view, RecyclerView recyclerView, RecyclerView.State state) {
        switch (this.mode) {
            case 0:
                // getClass() forces a NullPointerException if rect or state is null.
                rect.getClass();
                state.getClass();

                int mSpacing = this.spacing;
                // If 12 dp converts to 36 px, each item gains 36 px on its left, top and right.
                // With no bottom offset, the gap between rows comes only from the next item's top.
                rect.set(mSpacing, mSpacing, mSpacing, 0);
                break;

            default:
                rect.getClass();
                state.getClass();

                int sSpacing = this.spacing;
                rect.set(sSpacing, sSpacing, sSpacing, 0);
                break;
        }
    }

    public SpacingItemDecoration(int i) {
        this.mode = i;
        switch (i) {
            case 1:
                this.spacing = ViewUtils.dpToPxRounded(12);
                break;

            default:
                this.spacing = ViewUtils.dpToPxRounded(12);
                break;
        }
    }
}
