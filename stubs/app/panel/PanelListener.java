// Stand-in for PanelSwitchHelper's OnViewClickListener (the library is not served here): the
// click listeners PanelSwitchLayout keeps in its list "a" hear each click before the panel switch.
package app.panel;

import android.view.View;

public interface PanelListener {
    void onPanelEvent(View view);
}
