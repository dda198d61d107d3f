/*
 * Holds one static CacheEntry built with the shared NullInvoker instance.
 */
package app.util;

import state.CacheEntry;

public abstract class SharedRegistry {

    public static final CacheEntry cache = new CacheEntry(NullInvoker.INSTANCE);
}
