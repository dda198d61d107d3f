package checks;

import android.view.View;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Failure helpers (Kotlin's require/check/error as static calls) and, as an instance, the
 * window-insets listener of the billing screens.
 */
public final class Preconditions implements OnApplyWindowInsetsListener {

    /** 8: billing screen root, 9: billing details root. */
    public final int kind;

    public Preconditions(int kind) {
        this.kind = kind;
    }

    /** Pads the root by the system bars so the content stays clear of them. */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /** A configuration error that must stop the app. */
    public static void DIE(String message) {
        throw new IllegalStateException(message);
    }
}
