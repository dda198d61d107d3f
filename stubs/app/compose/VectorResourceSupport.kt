// Stands in for Compose ui's internal vector-resource support that painterResource inlines:
// ImageVectorCache with its Key and ImageVectorEntry plus LocalImageVectorCache (renamed w1.c_2,
// w1.b_2, w1.a_2, o0_2.c), AndroidVectorParser (i1.a_2) and AndroidVectorResources' styleable
// arrays (i1.b_2). Same work: a weak cache of parsed vectors, named-attribute reads that collect
// the changing configurations, and the framework attribute arrays of <vector>, <group>, <path>
// and <clip-path>.
package app.compose

import android.content.res.Resources
import android.content.res.TypedArray
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.core.content.res.TypedArrayUtils
import java.lang.ref.WeakReference
import org.xmlpull.v1.XmlPullParser

class VectorCache {
    data class Key(val theme: Resources.Theme, val id: Int)

    class Entry(@JvmField val imageVector: ImageVector, @JvmField val configFlags: Int)

    @JvmField
    val map: HashMap<Key, WeakReference<Entry>> = HashMap()

    companion object {
        /** One cache for the composition (Compose provides one per AndroidComposeView). */
        @JvmField
        val Local: ProvidableCompositionLocal<VectorCache> = staticCompositionLocalOf { VectorCache() }
    }
}

class VectorAttrParser(@JvmField val xmlParser: XmlPullParser, @JvmField var config: Int = 0) {
    fun updateConfig(resConfig: Int) {
        config = config or resConfig
    }

    fun getNamedFloat(typedArray: TypedArray, attrName: String, resId: Int, defaultValue: Float): Float {
        val result = TypedArrayUtils.getNamedFloat(typedArray, xmlParser, attrName, resId, defaultValue)
        updateConfig(typedArray.changingConfigurations)
        return result
    }
}

object VectorStyleables {
    @JvmField
    val VECTOR = intArrayOf(
        android.R.attr.name, android.R.attr.tint, android.R.attr.height, android.R.attr.width,
        android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
        android.R.attr.viewportWidth, android.R.attr.viewportHeight
    )

    @JvmField
    val GROUP = intArrayOf(
        android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY, android.R.attr.scaleX,
        android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX, android.R.attr.translateY
    )

    @JvmField
    val PATH = intArrayOf(
        android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData, android.R.attr.strokeColor,
        android.R.attr.strokeWidth, android.R.attr.trimPathStart, android.R.attr.trimPathEnd,
        android.R.attr.trimPathOffset, android.R.attr.strokeLineCap, android.R.attr.strokeLineJoin,
        android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha, android.R.attr.fillAlpha,
        android.R.attr.fillType
    )

    @JvmField
    val CLIP_PATH = intArrayOf(android.R.attr.name, android.R.attr.pathData)
}
