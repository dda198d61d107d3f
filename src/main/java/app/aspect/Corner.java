/*
 * The four corners of a rectangle; a DraggingCorner stores one of them.
 */
package app.aspect;

public enum Corner {
    TOP_RIGHT,
    TOP_LEFT,
    BOTTOM_RIGHT,
    BOTTOM_LEFT
}
