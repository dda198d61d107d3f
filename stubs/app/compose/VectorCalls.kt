// Stands in for the Compose vector-building entry points that shrunk Java code calls directly and
// that javac cannot reach (Kotlin's synthetic default constructors and mangled value-class names):
// ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor,
// tintBlendMode, autoMirror) with its defaults mask, ImageVector.Builder.addPath(pathData, fill =
// fill) and SolidColor(color). Each delegates to Compose itself.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.compose

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultGroupName
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

object VectorCalls {
    /**
     * ImageVector.Builder(...) as the compiled default-argument constructor takes it: each set bit
     * of [defaults] keeps that parameter's default (1 = name, 32 = tintColor, 64 = tintBlendMode,
     * 128 = autoMirror); colours are packed Color values, dimensions are dp.
     */
    @JvmStatic
    fun builder(name: String?, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
                tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, defaults: Int): ImageVector.Builder =
        ImageVector.Builder(
            name = if (defaults and 1 != 0 || name == null) DefaultGroupName else name,
            defaultWidth = defaultWidth.dp,
            defaultHeight = defaultHeight.dp,
            viewportWidth = viewportWidth,
            viewportHeight = viewportHeight,
            tintColor = if (defaults and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
            tintBlendMode = if (defaults and 64 != 0) BlendMode.SrcIn else BlendMode(tintBlendMode),
            autoMirror = if (defaults and 128 != 0) false else autoMirror,
        )

    /** builder.addPath(pathData, fill = fill), every other path attribute at its default. */
    @JvmStatic
    fun addPath(builder: ImageVector.Builder, pathData: List<PathNode>, fill: Brush?): ImageVector.Builder =
        builder.addPath(pathData, fill = fill)

    /** SolidColor(Color(color)) from a packed Color value. */
    @JvmStatic
    fun solidColor(color: Long): SolidColor = SolidColor(Color(color.toULong()))
}
