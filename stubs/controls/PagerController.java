// [gen-sdk] Stand-in for ViewPager2's accessibility provider (renamed controls.PagerController): its pager.
// Only the members the app calls; none of them loads, shows or sends anything.
package controls;

public class PagerController {
    public Object pager;
}
