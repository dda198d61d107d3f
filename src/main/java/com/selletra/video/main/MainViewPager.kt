/*
 * Stacks a ViewPager2 that pages between two button-list pages, with a page indicator centred at
 * the bottom. The pages are exposed for the activity to fill, and PageIndicatorCallback keeps the
 * indicator in step with page changes. loadIcon makes accent-tinted icons at iconSize for those
 * buttons.
 */
package com.selletra.video.main

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.e_2
import androidx.viewpager2.widget.ViewPager2
import com.selletra.video.editor.R
import app.compat.color
import app.compat.drawable
import ui.ButtonListView as MenuPage
import app.permissions.dp
import app.permissions.tint
import app.guide.PageIndicatorView as PageIndicator
import app.guide.PageIndicatorCallback

class MainViewPager(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val iconSize = dp(36)
    val page1: MenuPage
    val page2: MenuPage

    init {
        // Each page gets this view's attrs and a fixed id.
        page1 = MenuPage(context, attrs).apply { id = R.id.page1 }
        page2 = MenuPage(context, attrs).apply { id = R.id.page2 }

        val viewPager = ViewPager2(context, attrs).apply { id = R.id.view_pager }
        // pd * 5 gives 20 dp of bottom padding.
        val pd = dp(4)
        viewPager.run {
            // The pager is as tall as its pages' rows of tiles; the bottom padding keeps the page
            // indicator below the last row.
            setPadding(0, 0, 0, pd * 5)
            adapter = e_2(arrayOf<View>(page1, page2))
            // The pager wraps its height to its content rather than filling this layout.
            this@MainViewPager.addView(viewPager, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        }

        val tabLayout = PageIndicator(context)
        val lpTab = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // The indicator sits over the pager's bottom padding.
        lpTab.gravity = Gravity.BOTTOM or Gravity.CENTER
        addView(tabLayout, lpTab)

        val pageChangeListener = PageIndicatorCallback(tabLayout)
        // Registered before the first setCurrentItem call.
        viewPager.registerOnPageChangeCallback(pageChangeListener)
        viewPager.setCurrentItem(0)
    }

    /**
     * A one-layer LayerDrawable tinted with colorAccent. Its bounds are iconSize square and the
     * image layer is half that, centred, so the picture has an empty margin around it.
     */
    fun loadIcon(id: Int) = LayerDrawable(arrayOf(drawable(id))).apply {
        tint(color(R.color.colorAccent), getDrawable(0))
        setBounds(0, 0, iconSize, iconSize)
        // If dp(36) is 108 px, the layer is 54 px inside a 108 px box.
        val ps = iconSize / 2
        setLayerSize(0, ps, ps)
        setLayerGravity(0, Gravity.CENTER)
    }
}
