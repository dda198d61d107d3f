/*
 * Stateless DragState subclass with no members of its own, used through the shared INSTANCE.
 */
package app.nowatermark;

import app.aspect.DragState;

public final class FirstRectStyle extends DragState {
    public static final FirstRectStyle INSTANCE = new FirstRectStyle();
}
