// Stand-in for AppCompat's StandardMenuPopup (package-private in androidx.appcompat.view.menu, renamed
// menu.StandardPopup): the tree observer and layout listener it removes when its anchor detaches.
package menu;

import android.view.ViewTreeObserver;

public class StandardPopup {
    public ViewTreeObserver treeObserver;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
}
