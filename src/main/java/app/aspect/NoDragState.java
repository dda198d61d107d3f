package app.aspect;

/**
 * Drag state with no data, shared through its INSTANCE field.
 */
public final class NoDragState extends DragState {
    public static final NoDragState INSTANCE = new NoDragState();
}
