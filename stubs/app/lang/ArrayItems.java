// Stand-in for kotlin's internal ArrayAsCollection (an array seen as a read-only list), made by a
// lazy value R8 merged into CutCallbackAdapter (kind 16).
package app.lang;

import java.util.AbstractList;

public class ArrayItems extends AbstractList<Object> {
    public final Object[] values;

    public ArrayItems(Object[] values) {
        this.values = values;
    }

    @Override
    public Object get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}
