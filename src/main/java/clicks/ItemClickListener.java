package clicks;

import android.view.View;

import adapter.BaseListAdapter;

/** Click on an item of a BaseListAdapter list. */
public interface ItemClickListener {
    void onItemClick(BaseListAdapter adapter, View view, int position);
}
