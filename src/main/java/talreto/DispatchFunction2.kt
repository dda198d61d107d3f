/*
 * Implements a two-argument function whose behaviour is fixed by the index given at construction.
 * Indices 0 to 3 are Compose content bodies that honour the skip flag: a cached back arrow, a
 * centred padded box holding the Save label, a cached plus sign, and the split icon loaded from a
 * drawable resource either as a parsed vector or as a bitmap. Indices 4 to 13 and the fallback are
 * small fold or pass-through steps over Booleans, Ints, strings and coroutine contexts. Shared
 * state lives in BackIconHolder and AddIconHolder, which keep the two hand-built vectors after
 * their first build, and in the VectorCache composition local that index 3 reads and fills.
 */
@file:OptIn(InternalComposeApi::class)

package talreto

import androidx.core.content.res.ComplexColorCompat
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
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import androidx.compose.runtime.ProvidableCompositionLocal
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.ResourceResolutionException
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.TypedArrayUtils
import app.compose.ComposeCalls
import app.compose.VectorAttrParser
import app.compose.VectorCache
import app.compose.VectorStyleables
import app.coroutines.CombinedContexts
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement
import f5.r1_2

class DispatchFunction2(val index: Int) : (Any?, Any?) -> Any? {

    /**
     * Each branch casts p1 and p2 to the types it expects, so other types throw
     * ClassCastException; branches 0 to 3, 8 and 9 return Unit, branch 11 returns null, and the
     * rest return a computed value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        when (index) {
            0 -> {
                val composer = p1 as Composer
                // When the low two bits of p2 equal 2 and the composer reports it may skip, the
                // whole group is skipped and nothing is built or emitted; for example p2 = 6
                // (binary 110) gives 2.
                if (((p2 as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The vector is built only while the holder is still null, so the path below
                    // runs once and later compositions reuse the same ImageVector.
                    var icon = BackIconHolder.icon
                    if (icon == null) {
                        // A 24 by 24 dp size over a 24 by 24 viewport maps path units one to one
                        // onto dp; autoMirror lets the arrow flip in right-to-left layouts.
                        val builder = ImageVector.Builder("AutoMirrored.Filled.ArrowBack", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f,
                            autoMirror = true)
                        val defaultFillType = DefaultFillType
                        val fill = SolidColor(Color.Black)
                        val path = PathBuilder()
                        // Traces a left-pointing arrow: the upper shaft edge runs from (20,11) to
                        // x 7.83, the head climbs to (12,4), goes out to the tip at (4,12) and
                        // down to (12,20), steps back in to (13.41,18.59), and the lower shaft
                        // edge returns along y 13 to x 20 before rising 2 units to the start.
                        path.moveTo(20.0f, 11.0f)
                        path.horizontalLineTo(7.83f)
                        path.lineToRelative(5.59f, -5.59f)
                        path.lineTo(12.0f, 4.0f)
                        path.lineToRelative(-8.0f, 8.0f)
                        path.lineToRelative(8.0f, 8.0f)
                        path.lineToRelative(1.41f, -1.41f)
                        path.lineTo(7.83f, 13.0f)
                        path.horizontalLineTo(20.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.close()
                        builder.addPath(path.nodes, fill = fill)
                        icon = builder.build()
                        BackIconHolder.icon = icon
                    }
                    // The icon is tinted white with the Back content description, so the black
                    // fill above only supplies the shape.
                    ComposeCalls.icon(icon, "Back", null, Color.White, composer, 3120)
                }
                return unit
            }

            1 -> {
                val composer = p1 as Composer
                if (((p2 as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Inlines a Box whose content is centred and padded by 16 dp on every side.
                    val padding = 16.toFloat()
                    val modifier = Modifier.padding(padding.dp)
                    val alignment = Alignment.Center
                    // The group starts here are closed in reverse order by the end calls at the
                    // bottom of this branch; adding or removing a start without its matching end
                    // leaves the composer's groups unbalanced.
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = ComposeCalls.boxMeasurePolicy(alignment, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val constructor = ComposeCalls.Constructor
                    val content = ComposeCalls.materializerOf(modifier)
                    composer.startReusableNode()
                    // On first composition a new layout node is created with the constructor; on
                    // recomposition the existing node is reused and only updated.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy and composition locals are written into the node on every
                    // pass; the set helper receives both the value and the setter to apply.
                    ComposeCalls.set(measurePolicy, composer, ComposeCalls.SetMeasurePolicy)
                    ComposeCalls.set(localMap, composer, ComposeCalls.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeCalls.SetCompositeKeyHash
                    // The key hash is written only when the node is new or the remembered value
                    // differs from the current hash, sparing the write on most recompositions.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        ComposeCalls.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    // Runs the modifier's materialized content with an updater over this composer
                    // before the text child is emitted.
                    content.invoke(ComposeCalls.skippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The Save label is white, 14 sp and semibold, with a black shadow offset by
                    // half a pixel on each axis and a blur radius of 0.5.
                    ComposeCalls.text(
                        ComposeCalls.stringResource(R.string.save, composer), null, Color.White, 14.sp, FontWeight.SemiBold,
                        TextStyle(shadow = Shadow(Color.Black, Offset(0.5f, 0.5f), 0.5f)), composer
                    )
                    // Closing order: the inner content group, then the node, then the two outer
                    // groups, mirroring the starts above.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                return unit
            }

            2 -> {
                val composer = p1 as Composer
                if (((p2 as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same lazy build as the back arrow, held in AddIconHolder; autoMirror is
                    // false here.
                    var icon = AddIconHolder.icon
                    if (icon == null) {
                        val builder = ImageVector.Builder("Filled.Add", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
                        val defaultFillType = DefaultFillType
                        val fill = SolidColor(Color.Black)
                        val path = PathBuilder()
                        // Traces a plus sign with arms 2 units wide: the horizontal bar spans x 5
                        // to 19 between y 11 and 13, and the vertical bar spans y 5 to 19 between
                        // x 11 and 13, starting from the right end at (19,13).
                        path.moveTo(19.0f, 13.0f)
                        path.horizontalLineToRelative(-6.0f)
                        path.verticalLineToRelative(6.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineToRelative(-6.0f)
                        path.horizontalLineTo(5.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.horizontalLineToRelative(6.0f)
                        // The absolute move to y 5 is appended straight to the node list rather
                        // than through the builder; the cast throws ClassCastException if nodes is
                        // not a MutableList, and pathNodes is the list later handed to addPath.
                        val verticalTo = PathNode.VerticalTo(5.0f)
                        val pathNodes = path.nodes as MutableList<PathNode>
                        pathNodes.add(verticalTo)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineToRelative(6.0f)
                        path.horizontalLineToRelative(6.0f)
                        path.verticalLineToRelative(2.0f)
                        path.close()
                        builder.addPath(pathNodes, fill = fill)
                        icon = builder.build()
                        AddIconHolder.icon = icon
                    }
                    // Drawn white with the Add content description.
                    ComposeCalls.icon(icon, "Add", null, Color.White, composer, 3120)
                }
                return unit
            }

            3 -> {
                val composer = p1 as Composer
                if (((p2 as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A remembered TypedValue tells which kind of file backs the resource, then
                    // either the vector branch or the bitmap branch produces the Painter used at
                    // the end.
                    composer.startReplaceableGroup(473971343)
                    val localContext: ProvidableCompositionLocal<Context> = LocalContext
                    val context = composer.consume(localContext) as Context
                    composer.consume(LocalConfiguration)
                    val resources: Resources = (composer.consume(localContext) as Context).resources
                    composer.startReplaceableGroup(-492369756)
                    // The TypedValue is created once for this slot and remembered, so later
                    // compositions reuse it; getValue below overwrites its fields on every pass.
                    var cachedValue = composer.rememberedValue()
                    val emptyMarker = Composer.Empty
                    if (cachedValue === emptyMarker) {
                        cachedValue = TypedValue()
                        composer.updateRememberedValue(cachedValue)
                    }
                    composer.endReplaceableGroup()
                    val value = cachedValue as TypedValue
                    // With resolveRefs true, the value's string holds the resource file path; a
                    // name ending in .xml selects the vector branch, while any other name or a
                    // null string selects the bitmap branch.
                    resources.getValue(R.drawable.ic_split_pro_24, value, true)
                    val string = value.string
                    val painter: Painter
                    if (string != null && string.endsWith(".xml")) {
                        // Vector resource: inflate it once per theme and keep it in the vector cache
                        composer.startReplaceableGroup(-738265327)
                        val theme = context.theme
                        val changingConfigurations = value.changingConfigurations
                        composer.startReplaceableGroup(21855625)
                        val vectorCache = composer.consume(VectorCache.Local)
                        // Keys combine theme and resource id, so the same drawable under another
                        // theme is parsed again.
                        val cacheKey = VectorCache.Key(theme, R.drawable.ic_split_pro_24)
                        // Entries are held through WeakReference; once one is collected, get()
                        // returns null and the XML is parsed again below.
                        val reference: Reference<*>? = vectorCache.map[cacheKey]
                        var entry: VectorCache.Entry? = if (reference != null) {
                            reference.get() as VectorCache.Entry?
                        } else {
                            null
                        }
                        if (entry == null) {
                            val xml: XmlResourceParser = resources.getXml(R.drawable.ic_split_pro_24)
                            // Skips to the first START_TAG (2) or END_DOCUMENT (1); stopping on
                            // anything other than a start tag means the file has no root element.
                            var next = xml.next()
                            while (next != 2 && next != 1) {
                                next = xml.next()
                            }
                            if (next != 2) {
                                throw XmlPullParserException("No start tag found")
                            }
                            // Only a vector root is accepted; any other root tag fails here.
                            if (xml.name != "vector") {
                                throw IllegalArgumentException("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
                            }
                            val attrs: AttributeSet = Xml.asAttributeSet(xml)
                            val attrParser = VectorAttrParser(xml)
                            // The index passed to each read below is a position in
                            // VectorStyleables.VECTOR; updateConfig is called after each read with
                            // the array's changing configurations.
                            val array: TypedArray = TypedArrayUtils.obtainAttributes(resources, theme, attrs, VectorStyleables.VECTOR)
                            attrParser.updateConfig(array.changingConfigurations)
                            // autoMirrored is false unless the tag carries the attribute.
                            val autoMirrored = if (!TypedArrayUtils.hasAttribute(xml, "autoMirrored")) false else array.getBoolean(5, false)
                            attrParser.updateConfig(array.changingConfigurations)
                            val viewportWidth = attrParser.getNamedFloat(array, "viewportWidth", 7, 0.0f)
                            val viewportHeight = attrParser.getNamedFloat(array, "viewportHeight", 8, 0.0f)
                            // A missing viewport attribute reads as the 0 default and so fails
                            // these checks, as does any negative value.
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
                            // getDimension yields pixels, which are converted to dp further down.
                            val width = array.getDimension(3, 0.0f)
                            attrParser.updateConfig(array.changingConfigurations)
                            val height = array.getDimension(2, 0.0f)
                            attrParser.updateConfig(array.changingConfigurations)
                            val tintColor: Color
                            if (array.hasValue(1)) {
                                val tintValue = TypedValue()
                                array.getValue(1, tintValue)
                                // Type 2 is TypedValue.TYPE_ATTRIBUTE, an unresolved theme
                                // attribute, which leaves the tint unspecified instead of
                                // resolving a colour.
                                if (tintValue.type == 2) {
                                    tintColor = Color.Unspecified
                                } else {
                                    val tintList: ColorStateList? = TypedArrayUtils.getNamedColorStateList(array, xml, theme, "tint", 1)
                                    attrParser.updateConfig(array.changingConfigurations)
                                    // Only the state list's default colour is kept; per-state
                                    // colours are dropped.
                                    tintColor = if (tintList != null) Color(tintList.defaultColor) else Color.Unspecified
                                }
                            } else {
                                tintColor = Color.Unspecified
                            }
                            // An absent tintMode reads as -1 and, like any value not listed,
                            // selects SrcIn.
                            val tintModeValue = array.getInt(6, -1)
                            attrParser.updateConfig(array.changingConfigurations)
                            val tintBlendMode = when (tintModeValue) {
                                3 -> BlendMode.SrcOver
                                9 -> BlendMode.SrcAtop
                                14 -> BlendMode.Modulate
                                15 -> BlendMode.Screen
                                16 -> BlendMode.Plus
                                else -> BlendMode.SrcIn
                            }
                            // Pixels divided by density give dp; for example, 72 px at density 3.0
                            // is 24 dp.
                            val widthDp = width / resources.displayMetrics.density
                            val heightDp = height / resources.displayMetrics.density
                            array.recycle()
                            val builder = ImageVector.Builder(defaultWidth = widthDp.dp, defaultHeight = heightDp.dp,
                                viewportWidth = viewportWidth, viewportHeight = viewportHeight, tintColor = tintColor,
                                tintBlendMode = tintBlendMode, autoMirror = autoMirrored)
                            // Clip paths open an extra group that is closed with the enclosing group
                            var groupsToPop = 0
                            // Walks events from the vector start tag until END_DOCUMENT, or until
                            // an END_TAG (3) with depth below 1; each pass handles one event and
                            // advances with xml.next() at the bottom.
                            while (xml.eventType != 1 && (xml.depth >= 1 || xml.eventType != 3)) {
                                val parser: XmlPullParser = attrParser.xmlParser
                                val eventType = parser.eventType
                                if (eventType != 2) {
                                    // A closing group tag pops that group plus every clip-path
                                    // group opened since the last pop: one clip-path inside a
                                    // group makes groupsToPop 2, so clearGroup runs twice.
                                    if (eventType == 3 && "group" == parser.name) {
                                        groupsToPop++
                                        for (i in 0 until groupsToPop) {
                                            builder.clearGroup()
                                        }
                                        groupsToPop = 0
                                    }
                                } else {
                                    // Start tags other than group, path and clip-path, including
                                    // the vector tag itself, match no case and are skipped.
                                    val name = parser.name
                                    if (name != null) {
                                        when (name) {
                                            "group" -> {
                                                // Unset group attributes default to rotation, pivot
                                                // and translation 0 and scale 1, and a missing name
                                                // becomes the empty string.
                                                val groupArray = TypedArrayUtils.obtainAttributes(resources, theme, attrs, VectorStyleables.GROUP)
                                                attrParser.updateConfig(groupArray.changingConfigurations)
                                                val rotation = attrParser.getNamedFloat(groupArray, "rotation", 5, 0.0f)
                                                val pivotX = groupArray.getFloat(1, 0.0f)
                                                attrParser.updateConfig(groupArray.changingConfigurations)
                                                val pivotY = groupArray.getFloat(2, 0.0f)
                                                attrParser.updateConfig(groupArray.changingConfigurations)
                                                val scaleX = attrParser.getNamedFloat(groupArray, "scaleX", 3, 1.0f)
                                                val scaleY = attrParser.getNamedFloat(groupArray, "scaleY", 4, 1.0f)
                                                val translateX = attrParser.getNamedFloat(groupArray, "translateX", 6, 0.0f)
                                                val translateY = attrParser.getNamedFloat(groupArray, "translateY", 7, 0.0f)
                                                val groupNameValue = groupArray.getString(0)
                                                attrParser.updateConfig(groupArray.changingConfigurations)
                                                val groupName = groupNameValue ?: ""
                                                groupArray.recycle()
                                                val defaultFillType = DefaultFillType
                                                builder.addGroup(groupName, rotation, pivotX, pivotY, scaleX, scaleY,
                                                    translateX, translateY, EmptyPath)
                                            }

                                            "path" -> {
                                                val pathArray = TypedArrayUtils.obtainAttributes(resources, theme, attrs, VectorStyleables.PATH)
                                                attrParser.updateConfig(pathArray.changingConfigurations)
                                                // The path must carry android:pathData; this check
                                                // reads the raw attribute rather than the styled
                                                // array.
                                                if (parser.getAttributeValue("http://schemas.android.com/apk/res/android",
                                                        "pathData") == null) {
                                                    throw IllegalArgumentException("No path data available")
                                                }
                                                val pathNameValue = pathArray.getString(0)
                                                attrParser.updateConfig(pathArray.changingConfigurations)
                                                val pathName = pathNameValue ?: ""
                                                val pathString = pathArray.getString(2)
                                                attrParser.updateConfig(pathArray.changingConfigurations)
                                                // The pathData string is parsed into PathNode
                                                // commands for the builder.
                                                val pathData = addPathNodes(pathString)
                                                val fillColor: ComplexColorCompat = TypedArrayUtils.getNamedComplexColor(pathArray, parser, theme, "fillColor", 1, 0)
                                                attrParser.updateConfig(pathArray.changingConfigurations)
                                                val fillAlpha = attrParser.getNamedFloat(pathArray, "fillAlpha", 12, 1.0f)
                                                // An absent strokeLineCap reads as -1; only 1 and 2
                                                // pick Round and Square, and any other value,
                                                // including -1, gives Butt.
                                                val lineCapValue = if (!TypedArrayUtils.hasAttribute(parser, "strokeLineCap")) {
                                                    -1
                                                } else {
                                                    pathArray.getInt(8, -1)
                                                }
                                                attrParser.updateConfig(pathArray.changingConfigurations)
                                                val strokeCap = when (lineCapValue) {
                                                    1 -> StrokeCap.Round
                                                    2 -> StrokeCap.Square
                                                    else -> StrokeCap.Butt
                                                }
                                                val lineJoinValue = if (!TypedArrayUtils.hasAttribute(parser, "strokeLineJoin")) {
                                                    -1
                                                } else {
                                                    pathArray.getInt(9, -1)
                                                }
                                                attrParser.updateConfig(pathArray.changingConfigurations)
                                                // Join values: 0 is Miter, 1 is Round, and anything
                                                // else, including -1 for an absent attribute, is
                                                // Bevel.
                                                val strokeJoin = if (lineJoinValue != 0) (if (lineJoinValue != 1) StrokeJoin.Bevel else StrokeJoin.Round) else StrokeJoin.Miter
                                                val miterLimit = attrParser.getNamedFloat(pathArray, "strokeMiterLimit", 10, 1.0f)
                                                val strokeColor: ComplexColorCompat = TypedArrayUtils.getNamedComplexColor(pathArray, parser, theme, "strokeColor", 3, 0)
                                                attrParser.updateConfig(pathArray.changingConfigurations)
                                                val strokeAlpha = attrParser.getNamedFloat(pathArray, "strokeAlpha", 11, 1.0f)
                                                val strokeWidth = attrParser.getNamedFloat(pathArray, "strokeWidth", 4, 1.0f)
                                                val trimPathEnd = attrParser.getNamedFloat(pathArray, "trimPathEnd", 6, 1.0f)
                                                val trimPathOffset = attrParser.getNamedFloat(pathArray, "trimPathOffset", 7, 0.0f)
                                                val trimPathStart = attrParser.getNamedFloat(pathArray, "trimPathStart", 5, 0.0f)
                                                // fillType defaults to 0 when absent, which maps to
                                                // NonZero below; any other value gives EvenOdd.
                                                val fillTypeValue = if (!TypedArrayUtils.hasAttribute(parser, "fillType")) 0 else pathArray.getInt(13, 0)
                                                attrParser.updateConfig(pathArray.changingConfigurations)
                                                pathArray.recycle()
                                                val fillShader = fillColor.shader
                                                // A shader wins over a plain colour; a colour of 0
                                                // with no shader yields no brush, so the path is not
                                                // filled.
                                                val fillBrush: Brush? = if (fillShader != null || fillColor.color != 0) {
                                                    if (fillShader != null) {
                                                        ShaderBrush(fillShader)
                                                    } else {
                                                        SolidColor(Color(fillColor.color))
                                                    }
                                                } else {
                                                    null
                                                }
                                                val strokeShader = strokeColor.shader
                                                // The stroke brush follows the same rule, so a path
                                                // whose strokeColor resolves to 0 without a shader
                                                // gets no stroke.
                                                val strokeBrush: Brush? = if (strokeShader != null || strokeColor.color != 0) {
                                                    if (strokeShader != null) {
                                                        ShaderBrush(strokeShader)
                                                    } else {
                                                        SolidColor(Color(strokeColor.color))
                                                    }
                                                } else {
                                                    null
                                                }
                                                val fillType = if (fillTypeValue == 0) PathFillType.NonZero else PathFillType.EvenOdd
                                                builder.addPath(pathData, fillType, pathName, fillBrush, fillAlpha,
                                                        strokeBrush, strokeAlpha, strokeWidth, strokeCap, strokeJoin,
                                                        miterLimit, trimPathStart, trimPathEnd, trimPathOffset)
                                            }

                                            "clip-path" -> {
                                                val clipArray = TypedArrayUtils.obtainAttributes(resources, theme, attrs, VectorStyleables.CLIP_PATH)
                                                attrParser.updateConfig(clipArray.changingConfigurations)
                                                val clipNameValue = clipArray.getString(0)
                                                attrParser.updateConfig(clipArray.changingConfigurations)
                                                val clipName = clipNameValue ?: ""
                                                val clipString = clipArray.getString(1)
                                                attrParser.updateConfig(clipArray.changingConfigurations)
                                                val clipPathData = addPathNodes(clipString)
                                                clipArray.recycle()
                                                // The clip path becomes a group with an identity
                                                // transform that clips its children to clipPathData;
                                                // it stays open until the next closing group tag
                                                // pops it.
                                                builder.addGroup(clipName, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f,
                                                    clipPathData)
                                                groupsToPop++
                                            }
                                        }
                                    }
                                }
                                xml.next()
                            }
                            // The entry keeps the built vector together with the TypedValue's
                            // changing configurations and is stored behind a WeakReference under
                            // the theme and id key.
                            entry = VectorCache.Entry(builder.build(), changingConfigurations)
                            vectorCache.map[cacheKey] = WeakReference(entry)
                        }
                        val imageVector = entry.imageVector
                        composer.endReplaceableGroup()
                        // rememberVectorPainter wraps the vector in a Painter remembered by the
                        // composer.
                        painter = ComposeCalls.rememberVectorPainter(imageVector, composer)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-738265172)
                        val resId: Int = R.drawable.ic_split_pro_24
                        val theme = context.theme
                        composer.startReplaceableGroup(1618982084)
                        // Each changed() call runs on every pass because or does not
                        // short-circuit, which keeps the composer's slot reads in the same order.
                        val stringChanged = composer.changed(string)
                        val changed = composer.changed(resId) or stringChanged or composer.changed(theme)
                        var cachedBitmap = composer.rememberedValue()
                        // The bitmap is reloaded when the path string, resource id or theme
                        // changed, or when nothing has been remembered yet.
                        if (changed || cachedBitmap === emptyMarker) {
                            try {
                                val drawable: Drawable = resources.getDrawable(R.drawable.ic_split_pro_24, null)
                                // A drawable that is not a BitmapDrawable throws here, and that
                                // exception or a failed lookup is rethrown as
                                // ResourceResolutionException naming the file path.
                                val bitmap: Bitmap = (drawable as BitmapDrawable).bitmap
                                cachedBitmap = bitmap.asImageBitmap()
                            } catch (e: Exception) {
                                throw ResourceResolutionException("Error attempting to load resource: $string", e)
                            }
                            composer.updateRememberedValue(cachedBitmap)
                        }
                        composer.endReplaceableGroup()
                        // A new BitmapPainter is created on each pass around the remembered
                        // bitmap.
                        val imageBitmap = cachedBitmap as ImageBitmap
                        painter = BitmapPainter(imageBitmap)
                        composer.endReplaceableGroup()
                    }
                    composer.endReplaceableGroup()
                    // The split icon is drawn white, with the localized split string as its
                    // content description.
                    ComposeCalls.icon(painter, ComposeCalls.stringResource(R.string.split, composer), null, Color.White, composer, 3072, 4)
                }
                return unit
            }

            4 -> {
                // Returns p1 as a Boolean and ignores p2; a non-Boolean p1 throws.
                return p1 as Boolean
            }

            5 -> {
                // Adds p2 into p1; an element whose key is already in p1 replaces the old one.
                return (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            }

            6 -> {
                // Identical to index 5.
                return (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            }

            7 -> {
                // Counting step: each call returns the accumulator plus one, so 3 gives 4; p2 is
                // ignored.
                return (p1 as Int) + 1
            }

            8 -> {
                return unit
            }

            9 -> {
                val visible = p1 as Boolean
                val height = p2 as Int
                // Only logs the keyboard state, for example visible=true height=840.
                android.util.Log.d("WatermarkActivity", "onKeyboardChange visible=$visible height=$height")
                return unit
            }

            10 -> {
                return p1
            }

            11 -> {
                // r1_2.g() runs only for a non-null p1; the result is null either way.
                if (p1 != null) {
                    r1_2.g()
                }
                return null
            }

            12 -> {
                return p1 as ThreadContextElement<*>
            }

            13 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Joins elements with commas: an empty accumulator gives just the element's text,
                // otherwise "A" and B give "A, B".
                return if (acc.length == 0) element.toString() else "$acc, $element"
            }

            else -> {
                // Merge step for adding one element to a context: any element with the same key is
                // dropped first, so the new one replaces it.
                val context = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                var result: CoroutineContext = element
                val remaining = context.minusKey(element.key)
                val empty = EmptyCoroutineContext
                // If nothing else remains after the removal, the element alone is the result.
                if (remaining !== empty) {
                    // Keep the interceptor outermost when combining contexts
                    val interceptorKey = ContinuationInterceptor.Key
                    // For example, a context holding a Job and a dispatcher plus a new name
                    // element gives of(dispatcher, of(name, Job)); with only the dispatcher left
                    // over it gives of(dispatcher, name).
                    val interceptor = remaining[interceptorKey]
                    if (interceptor == null) {
                        result = CombinedContexts.of(element, remaining)
                    } else {
                        val left = remaining.minusKey(interceptorKey)
                        if (left === empty) {
                            result = CombinedContexts.of(interceptor, result)
                        } else {
                            result = CombinedContexts.of(interceptor, CombinedContexts.of(element, left))
                        }
                    }
                }
                return result
            }
        }
    }
}

/** Static slot of the lazily built AutoMirrored.Filled.ArrowBack vector (case 0). */
private object BackIconHolder {
    /**
     * Null until branch 0 first builds the arrow; every later composition reuses the stored
     * vector.
     */
    @JvmField
    var icon: ImageVector? = null
}

/** Static slot of the lazily built Filled.Add vector (case 2). */
private object AddIconHolder {
    /**
     * Null until branch 2 first builds the plus sign; every later composition reuses the stored
     * vector.
     */
    @JvmField
    var icon: ImageVector? = null
}
