// Stand-in for Compose's Constraints packing (ConstraintsKt.createConstraints, whose value class
// result is a plain long to Java).
package app.encoding;

public final class ConstraintEncoder {
    private ConstraintEncoder() {
    }

    public static long encode(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return androidx.compose.ui.unit.ConstraintsKt.createConstraints(minWidth, maxWidth, minHeight, maxHeight);
    }
}
