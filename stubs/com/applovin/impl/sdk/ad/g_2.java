// Stand-in for an R8-merged helper class renamed com.applovin.impl.sdk.ad.g_2 in the shrunk app:
// outlined "throw" helpers. Each call throws; the callers' code after a call is unreachable.
package com.applovin.impl.sdk.ad;

public final class g_2 {
    private g_2() {
    }

    /** A child index past the end of a ViewGroup (androidx ViewGroup.get(index)). */
    public static void x() {
        throw new IndexOutOfBoundsException();
    }

    /** Rethrows a checked exception unchecked (used after a codec could not be created). */
    public static void p(Throwable e) {
        throw new RuntimeException(e);
    }

    /** A malformed protocol buffer (protobuf's InvalidProtocolBufferException with the message). */
    public static void w(String message) {
        throw new IllegalStateException(message, new java.io.IOException(message));
    }
}
