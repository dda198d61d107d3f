// Stand-in for the PanelSwitchHelper library's builder (PanelSwitchHelper.Builder, renamed ac.a_2
// in the shrunk app): the lists of listeners and measurers (a..f), the window (h) and root view (i),
// two flags (j, k) and the PanelSwitchLayout found under the root view (g, set by a(root)).
package ac;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.effective.android.panel.view.PanelSwitchLayout;

import java.util.List;

public final class a_2 {
    public List a;
    public List b;
    public List c;
    public List d;
    public List e;
    public List f;
    public PanelSwitchLayout g;
    public Window h;
    public View i;
    public boolean j;
    public boolean k;

    /** Finds the PanelSwitchLayout in root's hierarchy (g stays null if there is none). */
    public void a(View root) {
        g = find(root);
    }

    private static PanelSwitchLayout find(View view) {
        if (view instanceof PanelSwitchLayout) {
            return (PanelSwitchLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                PanelSwitchLayout found = find(group.getChildAt(index));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
