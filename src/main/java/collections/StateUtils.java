package collections;

import java.util.Arrays;

/** Small helpers over arrays: a drawable state array and clearing an array. */
public final class StateUtils {
    private StateUtils() {
    }

    /** The index of state in a drawable's state array, or -1 when the array lacks it. */
    public static int indexOfState(int state, int[] states) {
        for (int i = 0; i < states.length; i++) {
            if (states[i] == state) {
                return i;
            }
        }
        return -1;
    }

    /** Sets every element of the array to value. */
    public static void fill(Object[] array, Object value) {
        Arrays.fill(array, value);
    }
}
