/*
 * Drag state that records which Corner is being moved. Two DraggingCorner values are equal when
 * they hold the same Corner constant, and any other type or null is unequal. The hash is the
 * Corner's own hash, so equal states hash alike.
 */
package app.aspect;

public final class DraggingCorner extends DragState {
    public final Corner corner;

    public DraggingCorner(Corner corner) {
        this.corner = corner;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DraggingCorner) {
                DraggingCorner other = (DraggingCorner) o;
                if (corner == other.corner) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return corner.hashCode();
    }

    @Override
    public final String toString() {
        return "DraggingCorner(corner=" + corner + ")";
    }
}
