/*
 * Describes an aspect-ratio preset as a width and height pair with an optional caption and icon,
 * and holds the preset lists. If no title is given, the caption is built from the sides cut to
 * whole numbers. The icon drawable is loaded once, when each instance is created.
 */
package app.aspect

import androidx.annotation.DrawableRes
import com.selletra.video.editor.R
import common.getDrawable
import common.str

/**
 * 宽高比预设，可带标题和图标；未给标题时按比例生成
 */
data class AspectRatio(
    val widthRatio: Float,
    val heightRatio: Float,
    val title: String? = null,
    @DrawableRes val innerIconId: Int = 0
) {
    /**
     * Width divided by height: 16:9 gives about 1.78, and FREE and NONE use -1 over -1, which
     * gives 1.0.
     */
    val ratio get() = widthRatio / heightRatio
    private val titleLazy = lazy {
        "${widthRatio.toInt()}:${heightRatio.toInt()}"
    }
    /**
     * Computed at construction, and the fallback is built only when title is null, so
     * AspectRatio(3F, 2F) shows "3:2" while a side such as 2.5F would be cut to 2.
     */
    @JvmField
    val displayTitle = title ?: titleLazy.value
    @JvmField
    val innerIcon = if (innerIconId == 0) null else innerIconId.getDrawable()

    companion object {
        @JvmField
        val FREE = AspectRatio(-1F, -1F, R.string.crop_free.str)
        @JvmField
        val NONE = AspectRatio(-1F, -1F, R.string.no_frame.str)
        @JvmField
        val ratios = arrayListOf(
            AspectRatio(1F, 1F, "Ins 1:1", R.drawable.ic_aspect_instagram),
            AspectRatio(4F, 5F, "Ins 4:5", R.drawable.ic_aspect_instagram),
            AspectRatio(16F, 9F,"16:9", R.drawable.ic_aspect_youtube),
            AspectRatio(9F, 16F, "9:16", R.drawable.ic_aspect_tiktok),
            AspectRatio(5F, 4F),
            AspectRatio(3F, 4F),
            AspectRatio(4F, 3F),
            AspectRatio(3F, 2F),
            AspectRatio(2F, 3F),
            AspectRatio(2F, 1F),
            AspectRatio(1F, 2F),
        )
        // Holds the same presets as ratios with FREE first; these are separate instances, but they
        // compare equal to their counterparts because data class equality uses the constructor
        // values.
        val ratiosWithFree = arrayListOf(
            FREE,
            AspectRatio(1F, 1F, "Ins 1:1", R.drawable.ic_aspect_instagram),
            AspectRatio(4F, 5F, "Ins 4:5", R.drawable.ic_aspect_instagram),
            AspectRatio(16F, 9F,"16:9", R.drawable.ic_aspect_youtube),
            AspectRatio(9F, 16F, "9:16", R.drawable.ic_aspect_tiktok),
            AspectRatio(5F, 4F),
            AspectRatio(3F, 4F),
            AspectRatio(4F, 3F),
            AspectRatio(3F, 2F),
            AspectRatio(2F, 3F),
            AspectRatio(2F, 1F),
            AspectRatio(1F, 2F),
        )
    }
}
