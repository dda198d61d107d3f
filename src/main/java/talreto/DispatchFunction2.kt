package talreto

import a0.u0_2
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.util.Xml
import com.selletra.video.editor.R
import com.google.android.gms.internal.ads.v51
import com.google.android.gms.internal.play_billing.n1_2
import f5.r1_2
import h1.l0_2
import j0.q0_2
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import l0.g2_2
import l0.s1_2
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import q1.p0_2
import sg.t1_2
import t1.o0_2

/**
 * Each index selects an unrelated two-argument body; casts of p1 and p2 depend on the index, so a
 * wrong index gives a ClassCastException.
 */
class DispatchFunction2(val index: Int) : sj.e_2 {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = fj.w_2.a
        when (index) {
            0 -> {
                val composer = p1 as l0.o_2
                // When the low two bits of the changed flags equal 2 and the composer allows
                // skipping, the body is skipped and nothing is emitted.
                if (((p2 as Int) and 3) == 2 && composer.z()) {
                    composer.M()
                } else {
                    // The vector is built only on first use and stored in a static field, so later
                    // compositions reuse the same instance.
                    var icon = n1_2.a_5
                    if (icon == null) {
                        val builder = h1.e_2("AutoMirrored.Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L,
                            0, true, 96)
                        val defaultFillType = h1.i0_2.a
                        val fill = d1.g0(d1.p_2.b)
                        val path = h1.g_2(0)
                        path.h(20.0f, 11.0f)
                        path.d(7.83f)
                        path.g(5.59f, -5.59f)
                        path.f(12.0f, 4.0f)
                        path.g(-8.0f, 8.0f)
                        path.g(8.0f, 8.0f)
                        path.g(1.41f, -1.41f)
                        path.f(7.83f, 13.0f)
                        path.d(20.0f)
                        path.i(-2.0f)
                        path.a()
                        h1.e_2.a(builder, path.a, fill)
                        // Build before storing, so the static field never holds a partly built
                        // icon.
                        icon = builder.b()
                        n1_2.a_5 = icon
                    }
                    j0.s_2.b(icon, "Back", null, d1.p_2.e, composer, 3120)
                }
                return unit
            }

            1 -> {
                val composer = p1 as l0.o_2
                // Same skip rule as the other composable bodies: low bits equal 2 plus a skipping
                // composer means no work.
                if (((p2 as Int) and 3) == 2 && composer.z()) {
                    composer.M()
                } else {
                    val padding = 16.toFloat()
                    val modifier = androidx.compose.foundation.layout.a_2.g(x0.i.a, padding)
                    val alignment = x0.a_2.c
                    // The group start and end calls must stay balanced; the four end calls after
                    // the text close the groups opened here and below.
                    composer.R(733328855)
                    val measurePolicy = y.l_2.c(alignment, false, composer)
                    composer.R(-1323940314)
                    val compositeKeyHash = composer.P
                    val localMap = composer.n()
                    val constructor = s1.i.b
                    val content = p0_2.g(modifier)
                    composer.U()
                    // While inserting, the node is created from the constructor; otherwise the
                    // existing node is reused.
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.f0()
                    }
                    l0.p_2.J(measurePolicy, composer, s1.i.e)
                    l0.p_2.J(localMap, composer, s1.i.d)
                    val setCompositeKeyHash = s1.i.f
                    // The key hash is written again only on insert or when the remembered value
                    // differs from the current one.
                    if (composer.O || composer.H() != compositeKeyHash) {
                        r4.c_2.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    content.a(s1_2(composer), composer, 0)
                    composer.R(2058660585)
                    q0_2.b(
                        ml.b_2.F(R.string.save, composer), null, d1.p_2.e, i8.f_2.l(14), e2.l_2.f, 0L, 0L, 0,
                        false, 0, 0,
                        z1.s_2(d1.d0_2(d1.p_2.b, a8.s_2.G(0.5f, 0.5f), 0.5f), 16769023), composer, 200064,
                        1572864, 65490
                    )
                    // Closes, in reverse order, the groups and the node opened above; removing one
                    // unbalances the composer.
                    composer.r(false)
                    composer.r(true)
                    composer.r(false)
                    composer.r(false)
                }
                return unit
            }

            2 -> {
                val composer = p1 as l0.o_2
                if (((p2 as Int) and 3) == 2 && composer.z()) {
                    composer.M()
                } else {
                    var icon = t1_2.a_5
                    // Built lazily once and kept in a static field, like the back arrow icon.
                    if (icon == null) {
                        val builder = h1.e_2("Filled.Add", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = h1.i0_2.a
                        val fill = d1.g0(d1.p_2.b)
                        val path = h1.g_2(0)
                        path.h(19.0f, 13.0f)
                        path.e(-6.0f)
                        path.i(6.0f)
                        path.e(-2.0f)
                        path.i(-6.0f)
                        path.d(5.0f)
                        path.i(-2.0f)
                        path.e(6.0f)
                        // This vertical node is added to the node list directly rather than
                        // through the path helper.
                        val verticalTo = h1.b0_2(5.0f)
                        val pathNodes = path.a
                        pathNodes.add(verticalTo)
                        path.e(2.0f)
                        path.i(6.0f)
                        path.e(6.0f)
                        path.i(2.0f)
                        path.a()
                        h1.e_2.a(builder, pathNodes, fill)
                        icon = builder.b()
                        t1_2.a_5 = icon
                    }
                    j0.s_2.b(icon, "Add", null, d1.p_2.e, composer, 3120)
                }
                return unit
            }

            3 -> {
                val composer = p1 as l0.o_2
                if (((p2 as Int) and 3) == 2 && composer.z()) {
                    composer.M()
                } else {
                    composer.R(473971343)
                    val localContext: g2_2 = o0_2.b
                    val context = composer.k(localContext) as Context
                    composer.k(o0_2.a)
                    val resources: Resources = (composer.k(localContext) as Context).resources
                    composer.R(-492369756)
                    // A TypedValue is remembered in the slot table so each recomposition reuses
                    // one object instead of allocating.
                    var cachedValue = composer.H()
                    val emptyMarker = l0.k_2.a
                    if (cachedValue === emptyMarker) {
                        cachedValue = TypedValue()
                        composer.c0(cachedValue)
                    }
                    composer.r(false)
                    val value = cachedValue as TypedValue
                    // References are resolved, so the value holds the final file name that decides
                    // vector or bitmap handling.
                    resources.getValue(R.drawable.ic_split_pro_24, value, true)
                    val string = value.string
                    val painter: g1.c_2
                    // A name ending in .xml is treated as a vector; anything else is loaded as a
                    // bitmap drawable.
                    if (string != null && bk.e_2.a0(".xml", string)) {
                        // Vector resource: inflate it once per theme and keep it in the vector cache
                        composer.R(-738265327)
                        val theme = context.theme
                        val changingConfigurations = value.changingConfigurations
                        composer.R(21855625)
                        val vectorCache = composer.k(o0_2.c) as w1.c_2
                        val cacheKey = w1.b_2(theme)
                        // Entries are held through weak references, so a collected entry reads as
                        // null and the vector is parsed again.
                        val reference: Reference<*>? = vectorCache.a[cacheKey] as WeakReference<*>?
                        var entry: w1.a_2? = if (reference != null) {
                            reference.get() as w1.a_2?
                        } else {
                            null
                        }
                        if (entry == null) {
                            val xml: XmlResourceParser = resources.getXml(R.drawable.ic_split_pro_24)
                            var next = xml.next()
                            // Advances to the first start tag (2) or the end of the document (1),
                            // skipping prolog and whitespace events.
                            while (next != 2 && next != 1) {
                                next = xml.next()
                            }
                            if (next != 2) {
                                throw XmlPullParserException("No start tag found")
                            }
                            // Only a vector root is accepted; any other root logs a message and
                            // the whole body returns null instead of unit.
                            if (xml.name != "vector") {
                                r1_2.l("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
                                return null
                            }
                            val attrs: AttributeSet = Xml.asAttributeSet(xml)
                            val attrParser = i1.a_2(xml)
                            val array: TypedArray = c3.b_2.f(resources, theme, attrs, i1.b_2.a)
                            attrParser.b(array.changingConfigurations)
                            val autoMirrored = if (!c3.b_2.c(xml, "autoMirrored")) false else array.getBoolean(5, false)
                            attrParser.b(array.changingConfigurations)
                            val viewportWidth = attrParser.a(array, "viewportWidth", 7, 0.0f)
                            val viewportHeight = attrParser.a(array, "viewportHeight", 8, 0.0f)
                            // A zero or negative viewport would make scaling undefined, so parsing
                            // stops with an exception.
                            if (viewportWidth <= 0.0f) {
                                throw XmlPullParserException(
                                    array.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0"
                                )
                            }
                            if (viewportHeight <= 0.0f) {
                                throw XmlPullParserException(
                                    array.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0"
                                )
                            }
                            val width = array.getDimension(3, 0.0f)
                            attrParser.b(array.changingConfigurations)
                            val height = array.getDimension(2, 0.0f)
                            attrParser.b(array.changingConfigurations)
                            val tintColor: Long
                            if (array.hasValue(1)) {
                                val tintValue = TypedValue()
                                array.getValue(1, tintValue)
                                // Type 2 is an unresolved theme attribute, so no tint color is
                                // applied.
                                if (tintValue.type == 2) {
                                    tintColor = d1.p_2.i
                                } else {
                                    val tintList: ColorStateList? = c3.b_2.a(array, xml, theme)
                                    attrParser.b(array.changingConfigurations)
                                    tintColor = if (tintList != null) d1.a0_2.b(tintList.defaultColor) else d1.p_2.i
                                }
                            } else {
                                tintColor = d1.p_2.i
                            }
                            val tintModeValue = array.getInt(6, -1)
                            attrParser.b(array.changingConfigurations)
                            // Listed tint modes are translated to blend modes; any other value,
                            // including a missing one (-1), falls back to 5.
                            val tintBlendMode = when (tintModeValue) {
                                3 -> 3
                                9 -> 9
                                14 -> 13
                                15 -> 14
                                16 -> 12
                                else -> 5
                            }
                            // Dimensions are converted from pixels to dp, for example 48 px at
                            // density 2.0 gives 24 dp.
                            val widthDp = width / resources.displayMetrics.density
                            val heightDp = height / resources.displayMetrics.density
                            array.recycle()
                            val builder = h1.e_2(null, widthDp, heightDp, viewportWidth, viewportHeight, tintColor,
                                tintBlendMode, autoMirrored, 1)
                            // Clip paths open an extra group that is closed with the enclosing group
                            var groupsToPop = 0
                            // The loop runs until the document ends or an end tag appears at depth
                            // 0.
                            while (xml.eventType != 1 && (xml.depth >= 1 || xml.eventType != 3)) {
                                val parser: XmlPullParser = attrParser.a
                                val eventType = parser.eventType
                                val nodes = builder.i
                                if (eventType != 2) {
                                    if (eventType == 3 && "group" == parser.name) {
                                        // A closing group also closes every clip-path group opened
                                        // inside it; the counter holds this group plus those clip
                                        // groups.
                                        groupsToPop++
                                        for (i in 0 until groupsToPop) {
                                            builder.c()
                                            // Each closed group is copied into its parent's
                                            // children, so the parent must still be on the node
                                            // list.
                                            val group = nodes.removeAt(nodes.size - 1) as h1.d_2
                                            (v51.m(1, nodes) as h1.d_2).j
                                                .add(h1.h0(group.a, group.b, group.c, group.d, group.e, group.f,
                                                    group.g, group.h, group.i, group.j))
                                        }
                                        // Reset so clip groups of the next sibling group are
                                        // counted from zero.
                                        groupsToPop = 0
                                    }
                                } else {
                                    val name = parser.name
                                    if (name != null) {
                                        when (name) {
                                            "group" -> {
                                                val groupArray = c3.b_2.f(resources, theme, attrs, i1.b_2.b)
                                                attrParser.b(groupArray.changingConfigurations)
                                                val rotation = attrParser.a(groupArray, "rotation", 5, 0.0f)
                                                val pivotX = groupArray.getFloat(1, 0.0f)
                                                attrParser.b(groupArray.changingConfigurations)
                                                val pivotY = groupArray.getFloat(2, 0.0f)
                                                attrParser.b(groupArray.changingConfigurations)
                                                val scaleX = attrParser.a(groupArray, "scaleX", 3, 1.0f)
                                                val scaleY = attrParser.a(groupArray, "scaleY", 4, 1.0f)
                                                val translateX = attrParser.a(groupArray, "translateX", 6, 0.0f)
                                                val translateY = attrParser.a(groupArray, "translateY", 7, 0.0f)
                                                val groupNameValue = groupArray.getString(0)
                                                attrParser.b(groupArray.changingConfigurations)
                                                val groupName = groupNameValue ?: ""
                                                groupArray.recycle()
                                                val defaultFillType = h1.i0_2.a
                                                builder.c()
                                                nodes.add(h1.d_2(groupName, rotation, pivotX, pivotY, scaleX, scaleY,
                                                    translateX, translateY, gj.s_2.a, 512))
                                            }

                                            "path" -> {
                                                val pathArray = c3.b_2.f(resources, theme, attrs, i1.b_2.c)
                                                attrParser.b(pathArray.changingConfigurations)
                                                // A path without pathData in the android namespace
                                                // aborts the whole parse and returns null.
                                                if (parser.getAttributeValue("http://schemas.android.com/apk/res/android",
                                                        "pathData") == null) {
                                                    r1_2.l("No path data available")
                                                    return null
                                                }
                                                val pathNameValue = pathArray.getString(0)
                                                attrParser.b(pathArray.changingConfigurations)
                                                val pathName = pathNameValue ?: ""
                                                val pathString = pathArray.getString(2)
                                                attrParser.b(pathArray.changingConfigurations)
                                                val pathData = h1.i0_2.a(pathString)
                                                val fillColor: u0_2 = c3.b_2.b(pathArray, parser, theme, "fillColor", 1)
                                                attrParser.b(pathArray.changingConfigurations)
                                                val fillAlpha = attrParser.a(pathArray, "fillAlpha", 12, 1.0f)
                                                val lineCapValue = if (!c3.b_2.c(parser, "strokeLineCap")) {
                                                    -1
                                                } else {
                                                    pathArray.getInt(8, -1)
                                                }
                                                attrParser.b(pathArray.changingConfigurations)
                                                val strokeCap = when (lineCapValue) {
                                                    1 -> 1
                                                    2 -> 2
                                                    else -> 0
                                                }
                                                val lineJoinValue = if (!c3.b_2.c(parser, "strokeLineJoin")) {
                                                    -1
                                                } else {
                                                    pathArray.getInt(9, -1)
                                                }
                                                attrParser.b(pathArray.changingConfigurations)
                                                val strokeJoin = if (lineJoinValue != 0) (if (lineJoinValue != 1) 2 else 1) else 0
                                                val miterLimit = attrParser.a(pathArray, "strokeMiterLimit", 10, 1.0f)
                                                val strokeColor: u0_2 = c3.b_2.b(pathArray, parser, theme, "strokeColor", 3)
                                                attrParser.b(pathArray.changingConfigurations)
                                                val strokeAlpha = attrParser.a(pathArray, "strokeAlpha", 11, 1.0f)
                                                val strokeWidth = attrParser.a(pathArray, "strokeWidth", 4, 1.0f)
                                                val trimPathEnd = attrParser.a(pathArray, "trimPathEnd", 6, 1.0f)
                                                val trimPathOffset = attrParser.a(pathArray, "trimPathOffset", 7, 0.0f)
                                                val trimPathStart = attrParser.a(pathArray, "trimPathStart", 5, 0.0f)
                                                // The fill type is read only when the attribute is
                                                // present; otherwise it stays 0.
                                                val fillTypeValue = if (!c3.b_2.c(parser, "fillType")) 0 else pathArray.getInt(13, 0)
                                                attrParser.b(pathArray.changingConfigurations)
                                                pathArray.recycle()
                                                val fillShader = fillColor.c as Shader?
                                                val fillBrush: d1.a0_2? = if (fillShader != null || fillColor.b != 0) {
                                                    if (fillShader != null) {
                                                        d1.m_2(fillShader)
                                                    } else {
                                                        d1.g0(d1.a0_2.b(fillColor.b))
                                                    }
                                                } else {
                                                    null
                                                }
                                                val strokeShader = strokeColor.c as Shader?
                                                val strokeBrush: d1.a0_2? = if (strokeShader != null || strokeColor.b != 0) {
                                                    if (strokeShader != null) {
                                                        d1.m_2(strokeShader)
                                                    } else {
                                                        d1.g0(d1.a0_2.b(strokeColor.b))
                                                    }
                                                } else {
                                                    null
                                                }
                                                // Any fill type other than 0 is treated as the
                                                // single alternative value 1.
                                                val fillType = if (fillTypeValue == 0) 0 else 1
                                                builder.c()
                                                (nodes[nodes.size - 1] as h1.d_2).j
                                                    .add(l0_2(pathName, pathData, fillType, fillBrush, fillAlpha,
                                                        strokeBrush, strokeAlpha, strokeWidth, strokeCap, strokeJoin,
                                                        miterLimit, trimPathStart, trimPathEnd, trimPathOffset))
                                            }

                                            "clip-path" -> {
                                                val clipArray = c3.b_2.f(resources, theme, attrs, i1.b_2.d)
                                                attrParser.b(clipArray.changingConfigurations)
                                                val clipNameValue = clipArray.getString(0)
                                                attrParser.b(clipArray.changingConfigurations)
                                                val clipName = clipNameValue ?: ""
                                                val clipString = clipArray.getString(1)
                                                attrParser.b(clipArray.changingConfigurations)
                                                val clipPathData = h1.i0_2.a(clipString)
                                                clipArray.recycle()
                                                builder.c()
                                                // A clip-path becomes a group with identity
                                                // transform that holds the clip data; it has no end
                                                // tag of its own.
                                                nodes.add(h1.d_2(clipName, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f,
                                                    clipPathData, 512))
                                                // Counted so the enclosing group's end tag also pops
                                                // this clip group.
                                                groupsToPop++
                                            }
                                        }
                                    }
                                }
                                xml.next()
                            }
                            // The changing configurations are stored with the entry alongside the
                            // built vector.
                            entry = w1.a_2(builder.b(), changingConfigurations)
                            vectorCache.a[cacheKey] = WeakReference(entry)
                        }
                        val imageVector = entry.a
                        composer.r(false)
                        painter = h1.b_2.c(imageVector, composer)
                        composer.r(false)
                    } else {
                        composer.R(-738265172)
                        val resId: Int = R.drawable.ic_split_pro_24
                        val theme = context.theme
                        composer.R(1618982084)
                        val stringChanged = composer.f(string)
                        // The bitmap is reloaded when the name, the resource id or the theme
                        // changes, or when nothing is cached yet.
                        val changed = composer.f(resId) or stringChanged or composer.f(theme)
                        var cachedBitmap = composer.H()
                        if (changed || cachedBitmap === emptyMarker) {
                            try {
                                val drawable: Drawable = resources.getDrawable(R.drawable.ic_split_pro_24, null)
                                // Only bitmap drawables are supported here; any other type fails
                                // the cast and is reported by the catch below.
                                val bitmap: Bitmap = (drawable as BitmapDrawable).bitmap
                                cachedBitmap = d1.f_2(bitmap)
                            } catch (e: Exception) {
                                // Any load failure is rethrown with the resolved file name added,
                                // keeping the original cause.
                                throw ab.h0("Error attempting to load resource: $string", e)
                            }
                            composer.c0(cachedBitmap)
                        }
                        composer.r(false)
                        val imageBitmap = cachedBitmap as d1.f_2
                        painter = g1.a_2(imageBitmap)
                        composer.r(false)
                    }
                    composer.r(false)
                    j0.s_2.a(painter, ml.b_2.F(R.string.split, composer), null, d1.p_2.e, composer, 3072, 4)
                }
                return unit
            }

            4 -> {
                return p1 as Boolean
            }

            5 -> {
                return (p1 as jj.g_2).Q(p2 as jj.e_2)
            }

            6 -> {
                return (p1 as jj.g_2).Q(p2 as jj.e_2)
            }

            7 -> {
                return (p1 as Int) + 1
            }

            8 -> {
                return unit
            }

            9 -> {
                val visible = p1 as Boolean
                val height = p2 as Int
                ni.t_2.y("WatermarkActivity", "onKeyboardChange visible=$visible height=$height")
                return unit
            }

            10 -> {
                return p1
            }

            11 -> {
                if (p1 != null) {
                    r1_2.g()
                }
                return null
            }

            12 -> {
                return p1 as ik.w_2
            }

            13 -> {
                val acc = p1 as String
                val element = p2 as jj.e_2
                // Joins elements with ", " and no leading separator; for example "" then a gives
                // "a", then b gives "a, b".
                return if (acc.length == 0) element.toString() else "$acc, $element"
            }

            else -> {
                // Folds one element into a context, replacing any element with the same key.
                val context = p1 as jj.g_2
                val element = p2 as jj.e_2
                var result: jj.g_2 = element
                val remaining = context.k(element.key)
                val empty = jj.h_2.a
                // When removing the key leaves nothing, the element alone is the result.
                if (remaining !== empty) {
                    // Keep the interceptor outermost when combining contexts
                    val interceptorKey = jj.d_2.a
                    // If the rest holds an interceptor, it is taken out and placed outermost
                    // around everything else.
                    val interceptor = remaining.e(interceptorKey) as dk.s_2?
                    if (interceptor == null) {
                        result = jj.b_2(element, remaining)
                    } else {
                        val left = remaining.k(interceptorKey)
                        // With only the interceptor left, the result pairs it with the element and
                        // nothing more.
                        if (left === empty) {
                            result = jj.b_2(interceptor, result)
                        } else {
                            result = jj.b_2(interceptor, jj.b_2(element, left))
                        }
                    }
                }
                return result
            }
        }
    }
}
