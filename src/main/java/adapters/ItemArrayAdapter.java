package adapters;

import java.util.Arrays;
import java.util.Locale;

import app.cutter.events.SegmentSpec;
import wheel.WheelAdapter;

/**
 * Wheel items held in an array. Kind 12 is the time picker's wheels: each item is a SegmentSpec
 * whose number is shown with two digits when its flag is set ("07") and as is otherwise ("7").
 */
public final class ItemArrayAdapter implements WheelAdapter<Object> {
    public final Object[] items;
    public final int kind;

    public ItemArrayAdapter(Object[] items, int kind) {
        this.items = items;
        this.kind = kind;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public Object getItem(int index) {
        Object item = index >= 0 && index < items.length ? items[index] : null;
        if (kind == 12 && item instanceof SegmentSpec) {
            SegmentSpec spec = (SegmentSpec) item;
            return spec.selected ? String.format(Locale.US, "%02d", spec.index) : String.valueOf(spec.index);
        }
        return item == null ? "" : item;
    }

    @Override
    public int indexOf(Object item) {
        return Arrays.asList(items).indexOf(item);
    }
}
