/*
 * Reacts to an aspect ratio pick by storing it on the activity and relabelling the ratio tag. It
 * then refits the player view inside the preview frame minus the container margins and redraws the
 * text overlay.
 */
package app.merger.ui

import android.view.ViewGroup
import app.aspect.AspectRatio
import app.aspect.AspectRatioSelectionListener
import app.permissions.ViewUtils
import com.selletra.video.merger.Sequence2Activity

/** 画面比例选择回调：更新比例标签并按新比例调整播放器尺寸 */
class MediaChangeListener(private val activity: Sequence2Activity) :
    AspectRatioSelectionListener {

    override fun onAspectRatioSelected(ratio: AspectRatio) {
        // This is read before mode is overwritten, so it is true whenever the previous ratio was
        // not DEFAULT; it is passed to fitSize.
        val longSideMax = activity.mode != AspectRatio.DEFAULT
        activity.mode = ratio
        activity.tagHolder.value.run { text = ratio.titleLazy.value; invalidateSelf() }
        // Uses twice the start margin for both sides; a 16 px margin removes 32 px from each frame
        // dimension.
        val margin = (activity.container.layoutParams as ViewGroup.MarginLayoutParams).marginStart * 2
        (ViewUtils.fitSize(
            activity.container, activity.mode.ratio, activity.binding.previewFrame.width - margin, activity.binding.previewFrame.height - margin, longSideMax) ?: return)
            .run {
                val layoutParams = activity.playerView.layoutParams
                if (layoutParams == null) {
                    ViewUtils.log("ViewExtensions", "View.fitSize \u63a7\u4ef6\u6ca1\u6709\u5e03\u5c40\u53c2\u6570\u5bf9\u8c61")
                } else {
                    layoutParams.width = first
                    layoutParams.height = second
                    activity.playerView.layoutParams = layoutParams
                }
                activity.textOverlay.invalidate()
            }
    }
}
