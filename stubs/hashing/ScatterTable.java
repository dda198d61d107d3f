// Stand-in for androidx.collection's ScatterMap/ScatterSet storage (base of the renamed
// hashing.OpenHashMap and hashing.OpenHashSet): open addressing with one metadata byte per slot
// (0x80 empty, 0xFE deleted, 0xFF sentinel, else the 7 low hash bits), probed in groups of 8 slots,
// the first 7 slots mirrored after the sentinel. The app reads metadata and the slot arrays
// directly, so the layout follows androidx.collection's.
package hashing;

import java.util.Arrays;

public abstract class ScatterTable {
    static final long EMPTY = 0x80L;
    static final long DELETED = 0xFEL;
    static final long SENTINEL = 0xFFL;
    static final long ALL_EMPTY = 0x8080808080808080L;
    static final long LSB = 0x0101010101010101L;
    static final long MSB = 0x8080808080808080L;
    static final int GROUP_WIDTH = 8;
    static final int CLONED = GROUP_WIDTH - 1;

    public long[] metadata;
    public int capacity;
    public int size;
    int growthLimit;

    ScatterTable(int initialCapacity) {
        int cap = initialCapacity > 0 ? Math.max(7, normalize(initialCapacity)) : 7;
        initMetadata(cap);
    }

    static int normalize(int n) {
        return n > 0 ? (-1 >>> Integer.numberOfLeadingZeros(n)) : 0;
    }

    static int loaded(int cap) {
        return cap == 7 ? 6 : cap - cap / 8;
    }

    abstract Object keyAt(int index);

    abstract void allocSlots(int cap);

    abstract void moveSlot(ScatterTable from, int fromIndex, int toIndex);

    abstract ScatterTable emptyCopy();

    void initMetadata(int cap) {
        capacity = cap;
        int words = (cap + 1 + CLONED + 7) >> 3;
        metadata = new long[words];
        Arrays.fill(metadata, ALL_EMPTY);
        writeRaw(cap, SENTINEL);
        growthLimit = loaded(cap) - size;
        allocSlots(cap + 1);
    }

    void writeRaw(int offset, long value) {
        int i = offset >> 3;
        int b = (offset & 7) << 3;
        metadata[i] = (metadata[i] & ~(0xFFL << b)) | (value << b);
    }

    void writeMetadata(int index, long value) {
        writeRaw(index, value);
        int cloned = ((index - CLONED) & capacity) + (CLONED & capacity);
        writeRaw(cloned, value);
    }

    long group(int offset) {
        int i = offset >> 3;
        int shift = (offset & 7) << 3;
        return (((-((long) shift)) >> 63) & (metadata[i + 1] << (64 - shift))) | (metadata[i] >>> shift);
    }

    static int hash(Object k) {
        int h = (k == null ? 0 : k.hashCode()) * -862048943;
        return h ^ (h << 16);
    }

    boolean isFull(int index) {
        return ((metadata[index >> 3] >> ((index & 7) << 3)) & 0xFFL) < 0x80L;
    }

    /** The slot of the key, or -1. */
    public int findKeyIndex(Object key) {
        int hash = hash(key);
        long h2 = hash & 0x7F;
        int probeOffset = (hash >>> 7) & capacity;
        int probeIndex = 0;
        while (true) {
            long g = group(probeOffset);
            long x = g ^ (h2 * LSB);
            long m = (x - LSB) & ~x & MSB;
            while (m != 0) {
                int index = ((Long.numberOfTrailingZeros(m) >> 3) + probeOffset) & capacity;
                Object k = keyAt(index);
                if (k == key || (k != null && k.equals(key))) return index;
                m &= m - 1;
            }
            if ((g & (~g << 6) & MSB) != 0) return -1;
            probeIndex += GROUP_WIDTH;
            probeOffset = (probeOffset + probeIndex) & capacity;
        }
    }

    int firstAvailable(int hash1) {
        int probeOffset = hash1 & capacity;
        int probeIndex = 0;
        while (true) {
            long g = group(probeOffset);
            long m = g & (~g << 7) & MSB;
            if (m != 0) return ((Long.numberOfTrailingZeros(m) >> 3) + probeOffset) & capacity;
            probeIndex += GROUP_WIDTH;
            probeOffset = (probeOffset + probeIndex) & capacity;
        }
    }

    /** The slot of the key when present; else reserves a slot i for it and returns ~i. */
    public int findInsertIndex(Object key) {
        int found = findKeyIndex(key);
        if (found >= 0) return found;
        if (growthLimit <= 0) resize(normalize(capacity * 2 + 1));
        int hash = hash(key);
        int index = firstAvailable(hash >>> 7);
        boolean wasEmpty = ((metadata[index >> 3] >> ((index & 7) << 3)) & 0xFFL) == EMPTY;
        size++;
        if (wasEmpty) growthLimit--;
        writeMetadata(index, hash & 0x7F);
        return ~index;
    }

    void resize(int newCapacity) {
        ScatterTable old = emptyCopy();
        old.metadata = metadata;
        old.capacity = capacity;
        copySlotsTo(old);
        int oldCap = capacity;
        long[] oldMeta = metadata;
        int count = size;
        initMetadata(newCapacity);
        size = count;
        growthLimit = loaded(newCapacity) - size;
        for (int i = 0; i < oldCap; i++) {
            if (((oldMeta[i >> 3] >> ((i & 7) << 3)) & 0xFFL) < 0x80L) {
                Object k = old.keyAt(i);
                int hash = hash(k);
                int index = firstAvailable(hash >>> 7);
                writeMetadata(index, hash & 0x7F);
                moveSlot(old, i, index);
            }
        }
    }

    abstract void copySlotsTo(ScatterTable other);

    /** Empties the slot (marks it deleted). */
    public void removeAt(int index) {
        size--;
        writeMetadata(index, DELETED);
        clearSlot(index);
    }

    abstract void clearSlot(int index);

    public boolean isEmpty() {
        return size == 0;
    }
}
