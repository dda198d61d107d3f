package dispatch

import androidx.compose.ui.graphics.toArgb

/** Colour helpers shared by the screens. */
object ColorUtils {
    /** The Filled.Redo vector of the trim editor's toolbar, built on first use (EditorActionIcons). */
    @JvmField
    var redoIcon: androidx.compose.ui.graphics.vector.ImageVector? = null

    /** [color] with its alpha set to [alpha] (0..1). */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Float): Int =
        (color and 0x00FFFFFF) or (Math.round(alpha.coerceIn(0f, 1f) * 255) shl 24)

    /** [color] with its alpha set to [alpha] (0..255), as androidx ColorUtils.setAlphaComponent. */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int = androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha)

    /** A packed Compose colour (androidx.compose.ui.graphics.Color value) as an ARGB int. */
    @JvmStatic
    fun toArgb(color: Long): Int = androidx.compose.ui.graphics.Color(color.toULong()).toArgb()

    /** The intent that opens the result screen for one output. */
    @JvmStatic
    fun mediaResultIntent(context: android.content.Context, clip: app.picker.ClipInfo, fromDocuments: Boolean): android.content.Intent {
        val extra = android.os.Bundle()
        extra.putParcelable("key_media", clip)
        return android.content.Intent(context, com.selletra.video.result.MediaResultActivity::class.java)
            .putExtra("key_extra_data", extra)
            .putExtra("key_from_documents", fromDocuments)
    }

    /** Opens the result screen of one output (ConvertService sends it at once or from its notification). */
    @JvmStatic
    fun createMediaPendingIntent(clip: app.picker.ClipInfo): android.app.PendingIntent {
        val context = core.AppContext.get()
        val intent = mediaResultIntent(context, clip, false).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        return android.app.PendingIntent.getActivity(
            context,
            com.selletra.video.result.MediaResultActivity.launchCounter.incrementAndGet(),
            intent,
            android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE,
        )
    }

    /** Opens the result screen of a clip from a screen, then runs [then]. */
    @JvmStatic
    fun showResult(activity: android.app.Activity, clip: app.picker.ClipInfo, fromDocuments: Boolean, then: (() -> Unit)?) {
        activity.startActivity(mediaResultIntent(activity, clip, fromDocuments))
        then?.invoke()
    }

    /** The same for a list item, which holds a ClipInfo. */
    @JvmStatic
    fun showMediaResult(activity: android.app.Activity, item: Any?, fromDocuments: Boolean, then: (() -> Unit)?) {
        val clip = item as? app.picker.ClipInfo ?: return
        showResult(activity, clip, fromDocuments, then)
    }
}
