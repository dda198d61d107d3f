package clicks;

import android.view.View;

import adapter.BaseListAdapter;

/** Long click on an item of a BaseListAdapter list; true when it was handled. */
public interface ItemLongClickListener {
    boolean onItemLongClick(BaseListAdapter adapter, View view, int position);
}
