package filters

import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.selletra.video.editor.R
import kotlin.jvm.internal.Ref

/**
 * The filter / effect tabs: checking a tab scrolls the list to the first filter or to the first
 * effect ([initialIndex]). While [fromScroll] is set the check came from scrolling the list, and
 * the list is left where it is.
 */
class FilterTabCheckedListener(
    private val fromScroll: Ref.BooleanRef,
    private val initialIndex: Int,
    private val layoutManager: LinearLayoutManager
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (fromScroll.element) return
        val target = if (checkedId == R.id.effect) initialIndex else 0
        layoutManager.scrollToPositionWithOffset(target, 0)
    }
}
