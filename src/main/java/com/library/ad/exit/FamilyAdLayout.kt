/*
 * Builds a vertical panel that lists the entries from FamilyAd.loadValidAds and is shown in the
 * exit dialog as an ad fallback. The list is loaded once in init; if it is empty, the panel keeps
 * only its padding and an inflated list with no adapter or background. Tapping a row calls
 * FamilyAd.performAction with that entry's packageName and "exit".
 */
package com.library.ad.exit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import app.permissions.ViewUtils
import com.library.ad.R
import com.library.ad.family.FamilyAd
import app.util2.ColorStateListFactory

class FamilyAdLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Shared by the panel background and every row background.
     */
    private val bgColor = 0xFFEEEEEE.toInt()

    init {
        orientation = VERTICAL
        val padding = ViewUtils.dpToPxRounded(2)
        setPadding(padding, padding, padding, padding)
        // Inflates into this view, so the list is found through findViewById on the panel itself.
        inflate(context, R.layout.layout_family_list, this)
        val listView = findViewById<ListView>(R.id.list_view)!!
        config(listView)
    }

    private fun config(listView: ListView) {
        // Loaded once here; the adapter never reloads it, so later changes show only in a newly
        // built layout.
        val list = FamilyAd.loadValidAds()
        if (list.isEmpty()) {
            ViewUtils.logDebug("AdFamilyList", "已安装全部FamilyAd")
            return
        }
        background = ViewUtils.createDefaultRoundedDrawable(bgColor)

        val adapter = object : BaseAdapter() {

            override fun getCount(): Int {
                return list.size
            }

            override fun getItem(position: Int): FamilyAd {
                return list[position]
            }

            override fun getItemId(position: Int): Long {
                return position.toLong()
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                // Reuses a recycled row when given one, otherwise inflates item_family_ad without
                // attaching it to a parent.
                val view = convertView ?: inflate(listView.context, R.layout.item_family_ad, null)
                val item = getItem(position)

                view.findViewById<ImageView?>(R.id.icon)?.setImageDrawable(item.icon)
                view.findViewById<TextView?>(R.id.title)?.text = item.title
                view.findViewById<TextView?>(R.id.description)?.text = item.body

                // A new drawable for each bound row, so rows never share one drawable's state.
                val bg = ColorStateListFactory.createRoundedBackground(bgColor, null, 14)
                view.background = bg

                return view
            }
        }

        listView.adapter = adapter

        // position indexes the same list the adapter shows.
        listView.setOnItemClickListener { _, _, position, _ ->
            val item = adapter.getItem(position)
            FamilyAd.performAction(item.packageName, "exit")
        }
    }
}
