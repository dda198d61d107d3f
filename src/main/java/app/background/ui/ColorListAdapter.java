/*
 * Binds a list of color ints to the image rows of a ColorListView and keeps each row's selected
 * look in step with the view's selectedPosition. Each row gets a SolidRoundRectDrawable from a
 * cache keyed by color int, so rows with the same color share one drawable instance. onItemClicked
 * records a new position, marks the tapped row, can dispatch the color, rebinds the old row and
 * scrolls to the new one. convert then derives each row's selected flag from the stored position.
 */
package app.background.ui;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;
import app.permissions.ViewUtils;
import lang.LazyValue;
import app.timeline.ui.LazyValueFactory;
import com.selletra.video.background.ColorListView;
import com.selletra.video.editor.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

public final class ColorListAdapter extends BaseListAdapter {
	public final ColorListView colorListView;

	public final int itemWidth;

	public final int itemPadding;

	public final LazyValue drawableCache;

	/**
	 * var4 becomes the fixed width of every row. Rows also get 6 dp of horizontal padding on each
	 * side.
	 */
	public ColorListAdapter(ColorListView var1, ArrayList var3, int var4) {
		super(R.layout.item_color, var3);
		this.colorListView = var1;
		this.itemWidth = var4;
		this.itemPadding = ViewUtils.dpToPxRounded(6);
		this.drawableCache = new LazyValue(new LazyValueFactory(15));
	}

	/**
	 * With flag bit 2, the passed view is ignored and the color view of the row at position is
	 * looked up instead; it stays null when there is no RecyclerView or no holder. With flag bit
	 * 4, the color is dispatched to the list view. Clicking the position that is already selected
	 * returns before anything changes.
	 */
	public static void onItemClicked(
			ColorListAdapter adapter,
			int position,
			View view,
			int flags
	) {
		ImageView imageView = null;
		if ((flags & 2) != 0) {
			RecyclerView recyclerView = adapter.getRecyclerViewOrNull();
			if (recyclerView != null) {
				BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
				if (holder != null) {
					view = holder.getViewOrNull(R.id.color_view);
				} else {
					view = null;
				}
			} else {
				view = null;
			}
		}

		boolean notify = (flags & 4) != 0;
		ColorListView listView = adapter.colorListView;
		if (listView.selectedPosition == position) {
			return;
		}

		int color = ((Number) adapter.getData().get(position)).intValue();
		int previous = listView.selectedPosition;
		listView.firstButton.setSelected(false);
		listView.secondButton.setSelected(false);
		ViewUtils.logDebug("ColorDrawable",
				new StringBuilder("onItemClicked position:").append(position).append(" color:").append(color)
				.append(" view:").append(view != null).toString());
		if (view instanceof ImageView) {
			imageView = (ImageView) view;
		}

		if (imageView != null) {
			SolidRoundRectDrawable drawable = adapter.getColorDrawable(color);
			imageView.setSelected(true);
			imageView.setImageDrawable(drawable);
		}

		listView.selectedPosition = position;
		if (notify) {
			listView.dispatchSelection(color);
		}

		// When the previously selected row has no holder, the whole list is refreshed; otherwise
		// only that row rebinds. Either way convert clears the old row's selection because its
		// position no longer matches, so moving from 3 to 5 redraws row 3 unselected.
		if (adapter.getRecyclerView().findViewHolderForLayoutPosition(previous) == null) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyItemChanged(previous);
		}

		adapter.getRecyclerView().smoothScrollToPosition(position);
	}

	@Override
	public final void convert(BaseViewHolder holder, Object o) {
		int colorInt = ((Number) o).intValue();
		// A row is shown as selected only when its layout position equals the list view's
		// selectedPosition.
		boolean selected = holder.getLayoutPosition() == this.colorListView.selectedPosition;
		ImageView view = (ImageView) holder.getView(R.id.color_view);
		view.setImageDrawable(this.getColorDrawable(colorInt));
		view.setSelected(selected);
	}

	@Override
	public final BaseViewHolder createViewHolder(View view) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		ViewGroup.MarginLayoutParams var2;
		if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
			var2 = (ViewGroup.MarginLayoutParams) layoutParams;
		} else {
			var2 = null;
		}

		if (var2 != null) {
			var2.width = this.itemWidth;
		}

		int var4 = this.itemPadding;
		view.setPadding(var4, 0, var4, 0);
		return super.createViewHolder(view);
	}

	/**
	 * A hit in the SparseArray returns the stored instance. A miss creates a drawable and stores
	 * it under the color, so the next call with the same color returns that same object.
	 */
	public final SolidRoundRectDrawable getColorDrawable(int color) {
		LazyValue drawableCache = this.drawableCache;
		SolidRoundRectDrawable var2 = (SolidRoundRectDrawable) ((SparseArray) drawableCache.getValue()).get(color);
		if (var2 != null) {
			ViewUtils.logDebug("ColorDrawable", "old drawable color:" + color);
			return var2;
		}
		SolidRoundRectDrawable created = new SolidRoundRectDrawable(color);
		((SparseArray) drawableCache.getValue()).put(color, created);
		ViewUtils.logDebug("ColorDrawable", "new drawable color:" + color);
		return created;
	}
}
