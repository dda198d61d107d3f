// Stand-in for androidx.core ResourcesCompat's private ColorStateList cache (lock, per-theme cache
// map and per-thread TypedValue), its cache key and entry, its XML inflater and its framework
// fallback. Plain in-memory cache; no app classes.
package resources

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.util.SparseArray
import android.util.TypedValue
import androidx.core.content.res.ColorStateListInflaterCompat
import org.xmlpull.v1.XmlPullParser
import java.util.WeakHashMap

object ResourceCache {
    @JvmField
    val lock = Any()

    @JvmField
    val colorCache = WeakHashMap<ResourceKey, SparseArray<CachedColor>>(0)

    @JvmField
    val tlsValue = ThreadLocal<TypedValue>()
}

/** Cache key: the resources and the theme. */
data class ResourceKey(@JvmField val resources: Resources, @JvmField val theme: Resources.Theme?)

/** A cached list with the configuration it was loaded under and the theme's hash (0 without theme). */
class CachedColor(
    @JvmField val colorStateList: ColorStateList,
    @JvmField val configuration: Configuration,
    theme: Resources.Theme?,
) {
    @JvmField
    val themeHash: Int = theme?.hashCode() ?: 0
}

object ColorStateListInflater {
    @JvmStatic
    fun inflate(resources: Resources, parser: XmlPullParser, theme: Resources.Theme?): ColorStateList =
        ColorStateListInflaterCompat.createFromXml(resources, parser, theme)
}

object ColorLoader {
    @JvmStatic
    fun loadDefault(resources: Resources, resId: Int, theme: Resources.Theme?): ColorStateList? =
        if (Build.VERSION.SDK_INT >= 23) resources.getColorStateList(resId, theme)
        else @Suppress("DEPRECATION") resources.getColorStateList(resId)
}
