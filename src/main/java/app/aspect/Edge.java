/*
 * The four sides of a rectangle; a DraggingEdge stores one of them.
 */
package app.aspect;

public enum Edge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}
