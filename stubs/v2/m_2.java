// Stand-in for androidx.constraintlayout.widget.ConstraintSet as renamed (v2.m_2) in the shrunk
// app: a ConstraintSet whose short-named methods forward to the real ones.
package v2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public class m_2 extends ConstraintSet {

    public m_2() {
        super();
    }

    /** applyTo(layout). */
    public void a(ConstraintLayout layout) {
        applyTo(layout);
    }

    /** clone(layout): copies the layout's current constraints. */
    public void b(ConstraintLayout layout) {
        clone(layout);
    }

    /** connect(viewId, side, PARENT_ID, parentSide): pins one side of the view to the parent. */
    public void c(int viewId, int side, int parentSide) {
        connect(viewId, side, ConstraintSet.PARENT_ID, parentSide);
    }

    /** setVisibility(viewId, visibility). */
    public void j(int viewId, int visibility) {
        setVisibility(viewId, visibility);
    }
}
