package lang;

import java.io.Serializable;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Synchronized lazy value: the initializer runs once, on first {@link #getValue()}, and is then
 * dropped.
 */
public final class LazyValue<T> implements Lazy<T>, Serializable {
    private static final Object UNINITIALIZED = new Object();

    private Function0<? extends T> initializer;
    private volatile Object value = UNINITIALIZED;
    private final Object lock = this;

    public LazyValue(Function0<? extends T> initializer) {
        this.initializer = initializer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getValue() {
        Object v1 = value;
        if (v1 != UNINITIALIZED) {
            return (T) v1;
        }
        synchronized (lock) {
            Object v2 = value;
            if (v2 != UNINITIALIZED) {
                return (T) v2;
            }
            T typed = initializer.invoke();
            value = typed;
            initializer = null;
            return typed;
        }
    }

    @Override
    public boolean isInitialized() {
        return value != UNINITIALIZED;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
