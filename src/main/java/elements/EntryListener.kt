package elements

import app.compose.LayoutEntry

/** An element told when the layout entry holding it changes. */
fun interface EntryListener {
    fun onEntryChanged(entry: LayoutEntry)
}
