// Stand-in for androidx.collection's MutableScatterSet (renamed hashing.OpenHashSet): see ScatterTable.
package hashing;

public class OpenHashSet extends ScatterTable {
    public Object[] elements;

    public OpenHashSet() {
        super(6);
    }

    @Override
    Object keyAt(int index) {
        return elements[index];
    }

    @Override
    void allocSlots(int n) {
        elements = new Object[n];
    }

    @Override
    void moveSlot(ScatterTable from, int fromIndex, int toIndex) {
        elements[toIndex] = ((OpenHashSet) from).elements[fromIndex];
    }

    @Override
    ScatterTable emptyCopy() {
        return new OpenHashSet();
    }

    @Override
    void copySlotsTo(ScatterTable other) {
        ((OpenHashSet) other).elements = elements;
    }

    @Override
    void clearSlot(int index) {
        elements[index] = null;
    }

    /** Adds the element; false when it was already there. */
    public boolean add(Object element) {
        int i = findInsertIndex(element);
        if (i >= 0) return false;
        elements[~i] = element;
        return true;
    }
}
