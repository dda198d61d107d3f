// Stand-in for androidx.collection's MutableScatterMap (renamed hashing.OpenHashMap): see ScatterTable.
package hashing;

public class OpenHashMap extends ScatterTable {
    public Object[] keys;
    public Object[] values;

    public OpenHashMap() {
        super(6);
    }

    @Override
    Object keyAt(int index) {
        return keys[index];
    }

    @Override
    void allocSlots(int n) {
        keys = new Object[n];
        values = new Object[n];
    }

    @Override
    void moveSlot(ScatterTable from, int fromIndex, int toIndex) {
        keys[toIndex] = ((OpenHashMap) from).keys[fromIndex];
        values[toIndex] = ((OpenHashMap) from).values[fromIndex];
    }

    @Override
    ScatterTable emptyCopy() {
        return new OpenHashMap();
    }

    @Override
    void copySlotsTo(ScatterTable other) {
        ((OpenHashMap) other).keys = keys;
        ((OpenHashMap) other).values = values;
    }

    @Override
    void clearSlot(int index) {
        keys[index] = null;
        values[index] = null;
    }

    /** The slot of the key, or ~(the slot reserved for it). */
    public int findIndex(Object key) {
        return findInsertIndex(key);
    }

    public Object get(Object key) {
        int i = findKeyIndex(key);
        return i >= 0 ? values[i] : null;
    }

    public void put(Object key, Object value) {
        int i = findInsertIndex(key);
        if (i < 0) i = ~i;
        keys[i] = key;
        values[i] = value;
    }

    public Object remove(Object key) {
        int i = findKeyIndex(key);
        if (i < 0) return null;
        Object old = values[i];
        removeAt(i);
        return old;
    }
}
