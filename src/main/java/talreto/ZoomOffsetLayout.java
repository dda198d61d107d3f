/*
 * Single-argument callback returning an l2.i built from fl.m_2.b. Its first argument is the zoom
 * object's g() plus the offset, truncated to int, and its second is 0.
 */
package talreto;

import l0.x0_2;

public final class ZoomOffsetLayout implements sj.c_2 {
    public final float offset;
    public final x0_2 zoom;

    public ZoomOffsetLayout(float offset, x0_2 zoom) {
        this.offset = offset;
        this.zoom = zoom;
    }

    @Override
    public final Object invoke(Object obj) {
        l2.b_2 density = (l2.b_2) obj;
        // The int cast truncates toward zero: 12.7 + 3.5 = 16.2 gives 16, and -0.6 gives 0.
        long position = fl.m_2.b((int) (this.zoom.g() + this.offset), 0);
        return new l2.i(position);
    }
}
