package option

import android.view.View

/** One entry of an option list: its click listener runs only while the entry is enabled. */
class OptionItem(
    @JvmField var enabled: Boolean = true,
    @JvmField var clickListener: View.OnClickListener? = null
)
