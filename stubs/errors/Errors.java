// [gen-sdk] Stand-in for a shrunk library's failure helper (renamed errors.Errors).
// Only the members the app calls; none of them loads, shows or sends anything.
package errors;

public class Errors {
    public static void fail(String message) { throw new IllegalStateException(message); }
}
