// Stand-in for a shrunk library check helper (f5.r1_2): u(message) fails with
// IllegalStateException(message), as a failed check(...) does.
package f5;

public final class r1_2 {
    public static void u(String message) {
        throw new IllegalStateException(message);
    }

    /** g(): a failed check without a message (reached only on a branch the caller rules out). */
    public static void g() {
        throw new IllegalStateException();
    }
}
