// Stand-in for AppCompat's CascadingMenuPopup (package-private in androidx.appcompat.view.menu, renamed
// menu.CascadingPopup): the tree observer and layout listener it removes when its anchor detaches.
package menu;

import android.view.ViewTreeObserver;

public class CascadingPopup {
    public ViewTreeObserver treeObserver;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
}
