// Stand-in for protobuf-lite's IntArrayList (renamed r1_2 in play-billing): b(value) = addInt.
package com.google.android.gms.internal.play_billing;

import java.util.Arrays;

public class r1_2 implements t1_2 {
    private int[] values = new int[10];
    private int size;

    public void b(int value) {
        if (size == values.length) values = Arrays.copyOf(values, size * 3 / 2 + 1);
        values[size++] = value;
    }

    public int size() {
        return size;
    }

    public int getInt(int index) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        return values[index];
    }

    @Override
    public boolean add(Object element) {
        b((Integer) element);
        return true;
    }
}
