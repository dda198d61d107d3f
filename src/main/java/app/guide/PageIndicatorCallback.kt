package app.guide

import androidx.viewpager2.widget.ViewPager2

/** Keeps the main pager's dot indicator on the page that is shown. */
class PageIndicatorCallback(private val indicator: PageIndicatorView) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        indicator.selectedIndex = position
        indicator.invalidate()
    }
}
