package option

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Row holder of an option list; a click on a disabled entry moves focus to focusTarget. */
class OptionViewHolder(itemView: View, @JvmField val focusTarget: View = itemView) :
    RecyclerView.ViewHolder(itemView)
