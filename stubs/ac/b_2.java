// Stand-in for the PanelSwitchHelper library's helper object (PanelSwitchHelper, renamed ac.b_2):
// built from the builder, it holds the screen's PanelSwitchLayout (a, also switchLayout) and hands
// it the builder's click and panel listeners.
package ac;

import com.effective.android.panel.view.PanelSwitchLayout;

public final class b_2 {
    public final PanelSwitchLayout a;

    public b_2(a_2 builder) {
        this.a = builder.g;
        if (a != null && builder.a != null) {
            a.a.addAll(builder.a);
        }
        if (a != null && builder.b != null) {
            a.panelListeners.addAll(builder.b);
        }
    }

    public PanelSwitchLayout getSwitchLayout() {
        return a;
    }
}
