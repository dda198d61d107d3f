package app.aspect;

/**
 * Single shared state with no fields.
 */
public final class IdleState extends com.bumptech.glide.c_2 {
    public static final IdleState INSTANCE = new IdleState();
}
