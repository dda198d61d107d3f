/*
 * Common base for picker adapters, passing a layout id and ClipInfo list to BaseListAdapter.
 */
package app.picker;

import java.util.List;

import adapter.BaseListAdapter;

public abstract class PickerBaseAdapter extends BaseListAdapter {

    public PickerBaseAdapter(int layoutResId, List<ClipInfo> data) {
        super(layoutResId, (List) data);
    }
}
