package collections;

import kotlin.collections.CollectionsKt;

/** collectionSizeOrDefault of kotlin.collections as a static call. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The size when the iterable is a collection, else the default (a capacity hint). */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int collectionSizeOr(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
