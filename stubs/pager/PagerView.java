// [gen-sdk] Stand-in for androidx.viewpager2's ViewPager2 (renamed pager.PagerView): current item and user scrolling.
// Only the members the app calls; none of them loads, shows or sends anything.
package pager;

public class PagerView extends android.widget.FrameLayout {
    public int currentItem;
    public boolean scrollEnabled = true;
    public PagerView(android.content.Context context) { super(context); }
    public void moveTo(int item) { currentItem = item; }
}
