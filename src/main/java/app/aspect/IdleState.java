package app.aspect;

/**
 * Drag state with no data, shared through its INSTANCE field.
 */
public final class IdleState extends DragState {
    public static final IdleState INSTANCE = new IdleState();
}
