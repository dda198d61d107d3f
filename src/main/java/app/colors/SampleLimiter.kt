package app.colors

import kotlin.jvm.internal.Ref

/**
 * Colour-selection callbacks of the merge text editor, by kind. Kind 19: a colour picked in a
 * colour list goes to [callback]; [firstSelection] is cleared, so the list's own start-up
 * selection (posted when the list is laid out) no longer moves it.
 */
class SampleLimiter(
    private val kind: Int,
    private val firstSelection: Ref.BooleanRef,
    private val callback: (Any?) -> Any?
) : (Int) -> Unit {
    override fun invoke(color: Int) {
        when (kind) {
            else -> {
                firstSelection.element = false
                callback(color)
            }
        }
    }
}
