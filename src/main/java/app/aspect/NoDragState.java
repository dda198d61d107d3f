package app.aspect;

/**
 * Single shared state for when nothing is being dragged.
 */
public final class NoDragState extends com.bumptech.glide.c_2 {
    public static final NoDragState INSTANCE = new NoDragState();
}
