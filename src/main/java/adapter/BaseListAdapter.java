package adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * BaseRecyclerViewAdapterHelper's BaseQuickAdapter over plain objects, with the names the app's
 * adapters use: items for the data list and createViewHolder(View) for the holder factory.
 */
public abstract class BaseListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public BaseListAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    public BaseListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /** The adapter's data list (BaseQuickAdapter.getData). */
    public final List<Object> getItems() {
        return getData();
    }

    /** Builds the holder for an inflated item view; subclasses may adjust the view first. */
    public BaseViewHolder createViewHolder(View view) {
        return super.createBaseViewHolder(view);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return createViewHolder(view);
    }
}
