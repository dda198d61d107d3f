package app.builders;

import java.util.ArrayList;

/**
 * A list being built, then handed on whole (as Kotlin's buildList builder): an ArrayList with an
 * initial capacity.
 */
public final class GrowableList<E> extends ArrayList<E> {
    public GrowableList(int initialCapacity) {
        super(initialCapacity);
    }
}
