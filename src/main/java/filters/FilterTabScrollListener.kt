package filters

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selletra.video.editor.R
import com.selletra.video.widget.IndicatorRadioGroup
import kotlin.jvm.internal.Ref

/**
 * Keeps the tabs in step with the list: once the first visible item is an effect (at or after
 * [initialIndex]) the effect tab is checked, otherwise the filter tab. [fromScroll] tells
 * [tabListener] that the check did not come from the user.
 */
class FilterTabScrollListener(
    private val fromScroll: Ref.BooleanRef,
    private val layoutManager: LinearLayoutManager,
    private val initialIndex: Int,
    private val radioGroup: IndicatorRadioGroup,
    private val tabListener: FilterTabCheckedListener
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val first = layoutManager.findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return
        val tab = if (first >= initialIndex) R.id.effect else R.id.filter
        if (radioGroup.checkedRadioButtonId != tab) {
            fromScroll.element = true
            radioGroup.check(tab)
            fromScroll.element = false
        }
    }
}
