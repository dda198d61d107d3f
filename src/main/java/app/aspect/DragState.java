package app.aspect;

/**
 * What a touch on the crop view is dragging: a corner, an edge, the whole rect (IdleState) or
 * nothing (NoDragState).
 */
public abstract class DragState {
}
