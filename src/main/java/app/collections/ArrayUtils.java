package app.collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Array helpers (kotlin's ArraysKt for the app's Java and Kotlin callers). */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** A new mutable list with the array's elements in order. */
    public static <T> List<T> toList(T[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }

    /** Index of the first element equal to value, or -1 (kotlin ArraysKt.indexOf). */
    public static int indexOf(int value, int[] array) {
        if (array == null) {
            return -1;
        }
        for (int i = 0; i < array.length; i++) {
            if (array[i] == value) {
                return i;
            }
        }
        return -1;
    }
}
