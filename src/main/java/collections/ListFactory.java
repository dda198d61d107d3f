package collections;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Kotlin's collection helpers (listOf, arrayListOf, lastIndex, buildList...) as static calls.
 * As a base class it only keeps an int value given by the subclass (CutTaskType).
 */
public class ListFactory {
    public final int value;

    public ListFactory(int value) {
        this.value = value;
    }

    /** listOf(vararg elements). */
    @SafeVarargs
    public static <T> List<T> of(T... items) {
        return items.length > 0 ? Arrays.asList(items) : Collections.<T>emptyList();
    }

    /** listOf(element). */
    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }

    /** listOf(*array). */
    public static <T> List<T> listOf(T[] items) {
        return items.length > 0 ? Arrays.asList(items) : Collections.<T>emptyList();
    }

    public static <T> List<T> singletonList(T element) {
        return Collections.singletonList(element);
    }

    /** arrayListOf(*array). */
    public static <T> ArrayList<T> arrayListOf(T[] items) {
        return items.length == 0 ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(items));
    }

    /** The last valid index of the list (-1 when empty). */
    public static int lastIndex(List<?> list) {
        return list.size() - 1;
    }

    /** Finishes a list built in place (buildList): the built list itself is the result. */
    public static <E> AbstractList<E> build(List<E> builder) {
        if (builder instanceof AbstractList) {
            return (AbstractList<E>) builder;
        }
        return new ArrayList<E>(builder);
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static void indexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
