/*
 * Maps a fixed index to one view of a ResolutionDialog's viewBinding, so each of the dialog's lazy
 * view fields is backed by one BindingGetter.
 */
package talreto

import com.selletra.video.editor.R

internal class BindingGetter(
    private val dialog: ResolutionDialog,
    private val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // Index 0 alone searches the root by id. Any index outside 0 to 5, such as 6, yields
        // resolutionContainer. Because viewBinding is lateinit, invoking this before onCreate
        // throws.
        return when (index) {
            0 -> dialog.viewBinding.getRoot().findViewById(R.id.speed_container)
            1 -> dialog.viewBinding.resolutionGroup
            2 -> dialog.viewBinding.qualityGroup
            3 -> dialog.viewBinding.dialogTitle
            4 -> dialog.viewBinding.fileNameInput
            5 -> dialog.viewBinding.qualityContainer
            else -> dialog.viewBinding.resolutionContainer
        }
    }
}
