package listener;

import android.view.View;

import adapter.BaseListAdapter;

/** Long click on a child view of a BaseListAdapter item; true when it was handled. */
public interface ItemChildLongClickListener {
    boolean onItemChildLongClick(BaseListAdapter adapter, View view, int position);
}
