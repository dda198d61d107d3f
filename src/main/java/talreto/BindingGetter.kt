package talreto

internal class BindingGetter(
    private val dialog: ResolutionDialog,
    private val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // Index 0 to 5 picks a fixed view of viewBinding, and any other index falls back to spare;
        // viewBinding must already be set when invoked.
        return when (index) {
            0 -> dialog.viewBinding.linearLayout
            1 -> dialog.viewBinding.resolutionGroup
            2 -> dialog.viewBinding.qualityGroup
            3 -> dialog.viewBinding.title
            4 -> dialog.viewBinding.nameInput
            5 -> dialog.viewBinding.extra
            else -> dialog.viewBinding.spare
        }
    }
}
