package graphics;

/**
 * The app's colour tokens as packed Compose colours (androidx.compose.ui.graphics.Color values:
 * an sRGB ARGB colour sits in the upper 32 bits). dispatch.ColorUtils.toArgb turns one into an
 * ARGB int.
 */
public final class ColorTokens {
    /** The dark surface behind the screens and the system bars (#121212). */
    public static final long surface = 0xFF121212L << 32;
    public static final long BLACK = 0xFF000000L << 32;
    public static final long WHITE = 0xFFFFFFFFL << 32;
    /** The fill of the built-in material icon paths (Color.Black; the Icon tint recolours it). */
    public static final long defaultFill = BLACK;
    /** Icon tints on the dark editor: an action that can apply (Color.White), one that cannot (Color.Gray). */
    public static final long activeTint = WHITE;
    public static final long inactiveTint = 0xFF888888L << 32;

    private ColorTokens() {
    }
}
