package talreto

/**
 * Sizes of the split screen's thumbnail strip, in dp. A thumbnail cell is square: the timeline
 * LazyRow of AdvanceSplitActivity is SplitUiDefaults.sideMargin (42 dp) high and each of its items
 * is as wide, so the cell's side is that same 42 dp.
 */
object SplitDimens {
    @JvmField
    val thumbnailSize: Float = SplitUiDefaults.sideMargin
}
