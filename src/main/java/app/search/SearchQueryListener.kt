package app.search

import androidx.appcompat.widget.SearchView

/** Passes the search text to [onQuery] as it changes; submitting does nothing more. */
class SearchQueryListener(private val onQuery: (String) -> Unit) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String?): Boolean {
        onQuery(newText.orEmpty())
        return true
    }
}
