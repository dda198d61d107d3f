/*
 * Modifier node that wires up scrolling. It delegates first to a ScrollStateNode and then to an
 * OverlayEditor, and gives the editor a drag adapter bound to the same scroll state, a callback on
 * this node and the drag lambda.
 */
package app.pipeline2;

import app.compose.ModifierNode;
import app.serial.SwitchLambda;
import interaction.ScrollAnchor;
import nestedscroll.ScrollScope;

public final class ScrollableNode extends ModifierNode {

    public final ScrollState state;
    public final ScrollScope density;

    public final ScrollDragState adapter;
    public final OverlayEditor scrollLogic;

    public final ScrollSuspendLambda dragLambda;
    public final SwitchLambda scrollCallback;

    public ScrollableNode(ScrollState state, ScrollConfig scrollConfig, boolean reverseDirection,
                           ScrollScope density, ScrollAnchor anchor) {
        this.state = state;
        this.density = density;
        delegate(new ScrollStateNode(state));

        // The adapter's state and motion are set before the OverlayEditor is built, so the editor
        // receives an adapter that is already set up.
        this.adapter = new ScrollDragState();
        this.adapter.state = state;
        this.adapter.motion = androidx.compose.foundation.gestures.a_2.b;

        this.scrollCallback = new SwitchLambda(this, 8);
        // The lambda is built with a null continuation. It is only used through invoke, which
        // makes copies with real continuations.
        this.dragLambda = new ScrollSuspendLambda(this,null);

        OverlayEditor scrollLogic = new OverlayEditor(this.adapter, ScrollDefaults.INSTANCE, scrollConfig, reverseDirection, anchor, this.scrollCallback, androidx.compose.foundation.gestures.a_2.a, this.dragLambda);
        delegate(scrollLogic);
        this.scrollLogic = scrollLogic;
    }
}
