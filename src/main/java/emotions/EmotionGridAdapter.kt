package emotions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ImageView

/** The icons of one emotion page. */
class EmotionGridAdapter(private val items: List<EmotionItem>, private val context: Context) : BaseAdapter() {
    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView as? ImageView ?: ImageView(context).apply {
            val size = EmotionGridView.itemSize
            layoutParams = AbsListView.LayoutParams(size, size)
            val inset = size / 6
            setPadding(inset, inset, inset, inset)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        view.setImageResource(items[position].resId)
        return view
    }
}
