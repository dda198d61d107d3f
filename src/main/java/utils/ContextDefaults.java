package utils;

import kotlin.coroutines.CoroutineContext;

/**
 * The default CoroutineContext.Element methods (get, minusKey, plus) as static calls, for elements
 * written in Java that delegate to them.
 */
public final class ContextDefaults {
    private ContextDefaults() {
    }

    public static <E extends CoroutineContext.Element> E get(CoroutineContext.Element element, CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(element, key);
    }

    public static CoroutineContext minusKey(CoroutineContext.Element element, CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(element, key);
    }

    public static CoroutineContext plus(CoroutineContext.Element element, CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(element, context);
    }
}
