// Stand-in for an R8-merged helper class (renamed com.google.protobuf.f3_2 in the shrunk app):
// static "throw" helpers outlined by the compiler. Each call throws; callers' code after a call
// is unreachable.
package com.google.protobuf;

import java.util.NoSuchElementException;

public final class f3_2 {
    private f3_2() {
    }

    /** Missing required view / null value: NullPointerException with the message. */
    public static void j(String message) {
        throw new NullPointerException(message);
    }

    /** Unreachable branch (no when-branch matched). */
    public static void b() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** State check failed (check()). */
    public static void f(String message) {
        throw new IllegalStateException(message);
    }

    /** Empty collection or sequence (first()/single()). */
    public static void l(String message) {
        throw new NoSuchElementException(message);
    }

    /** Unsupported configuration. */
    public static void o(String message) {
        throw new UnsupportedOperationException(message);
    }
}
