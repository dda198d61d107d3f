/*
 * Drag state that records which Edge is being moved. Two DraggingEdge values are equal when they
 * hold the same Edge constant, and any other type or null is unequal. The hash is the Edge's hash,
 * which keeps equal values hashing alike.
 */
package app.aspect;

public final class DraggingEdge extends DragState {
    public final Edge edge;

    public DraggingEdge(Edge edge) {
        this.edge = edge;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DraggingEdge) {
                DraggingEdge other = (DraggingEdge) o;
                if (edge == other.edge) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return edge.hashCode();
    }

    @Override
    public final String toString() {
        return "DraggingEdge(edge=" + edge + ")";
    }
}
