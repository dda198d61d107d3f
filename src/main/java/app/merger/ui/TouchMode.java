/*
 * Five named touch states, with no fields or behaviour of their own.
 */
package app.merger.ui;

public enum TouchMode {
    NONE,
    DRAG,
    SCALE,
    EDIT,
    DELETE
}
