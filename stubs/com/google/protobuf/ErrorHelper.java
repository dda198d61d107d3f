// Stand-in for the outlined "missing required view" throw helper (renamed into package
// com.google.protobuf in the shrunk app): the binding's bind() ends with it.
package com.google.protobuf;

public final class ErrorHelper {
    private ErrorHelper() {
    }

    /** Throws NullPointerException with the message (a binding's required view is missing). */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
