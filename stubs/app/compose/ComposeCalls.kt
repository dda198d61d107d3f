// Stands in for compiled Compose entry points that decompiled code calls with an explicit Composer
// and that Kotlin cannot call from outside a @Composable function: Icon, Text, stringResource,
// rememberVectorPainter, Scaffold (material3 / ui public API, run inside a composable lambda invoked with the
// given composer), and the internals the compiled Box/Layout inlined (rememberBoxMeasurePolicy,
// modifierMaterializerOf, SkippableUpdater, Updater.set), delegating to Compose itself.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.compose

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

object ComposeCalls {
    /**
     * A cast without Kotlin's arity check: a composable lambda with parameters is a
     * ComposableLambdaImpl, which Kotlin counts as a two-argument function.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> unchecked(value: Any?): T = value as T

    /** Runs [content] as a composable lambda in the given composer's current group. */
    @JvmStatic
    fun run(composer: Composer, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /**
     * material3 Scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton,
     * floatingActionButtonPosition, containerColor, contentColor, contentWindowInsets, content)
     * as the shrunk code calls it: a null slot or insets, and a contentColor of 0, keep Scaffold's
     * defaults; colours are packed Color values.
     */
    @JvmStatic
    fun scaffold(modifier: Modifier?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?,
                 floatingActionButtonPosition: Int, containerColor: Long, contentColor: Long,
                 contentWindowInsets: WindowInsets?, content: Any, composer: Composer, changed: Int) =
        run(composer) {
            val container = Color(containerColor.toULong())
            Scaffold(
                modifier = modifier ?: Modifier,
                topBar = (topBar as (@Composable () -> Unit)?) ?: {},
                bottomBar = (bottomBar as (@Composable () -> Unit)?) ?: {},
                snackbarHost = (snackbarHost as (@Composable () -> Unit)?) ?: {},
                floatingActionButton = (floatingActionButton as (@Composable () -> Unit)?) ?: {},
                containerColor = container,
                contentColor = if (contentColor == 0L) contentColorFor(container) else Color(contentColor.toULong()),
                contentWindowInsets = contentWindowInsets ?: ScaffoldDefaults.contentWindowInsets,
                content = unchecked<@Composable (PaddingValues) -> Unit>(content),
            )
        }

    /** Color.DarkGray as a packed Color value. */
    @JvmField
    val DarkGray: Long = Color.DarkGray.value.toLong()

    /** A compiled composable body (a Function2 of composer and changed flags) as a composable lambda. */
    @JvmStatic
    fun content(content: Any): @Composable () -> Unit = { (content as (Composer, Int) -> Any?).invoke(currentComposer, 0) }

    /** Icon(imageVector, contentDescription, modifier, tint). */
    @JvmStatic
    fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Color,
             composer: Composer, changed: Int) =
        run(composer) { Icon(imageVector, contentDescription, modifier ?: Modifier, tint) }

    /** Icon(imageVector, contentDescription, modifier, tint) with the tint as a packed Color value (for Java). */
    @JvmStatic
    fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long,
             composer: Composer, changed: Int) =
        icon(imageVector, contentDescription, modifier, Color(tint.toULong()), composer, changed)

    /** Icon(painter, contentDescription, modifier, tint). */
    @JvmStatic
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Color,
             composer: Composer, changed: Int, defaults: Int) =
        run(composer) { Icon(painter, contentDescription, modifier ?: Modifier, tint) }

    /** Text(text, modifier, color, fontSize, fontWeight = fontWeight, style = style). */
    @JvmStatic
    fun text(text: String, modifier: Modifier?, color: Color, fontSize: TextUnit, fontWeight: FontWeight?,
             style: TextStyle, composer: Composer) =
        run(composer) { Text(text, modifier ?: Modifier, color, fontSize, fontWeight = fontWeight, style = style) }

    /** stringResource(id): reads LocalConfiguration (so a configuration change recomposes) and the context's string. */
    @JvmStatic
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun stringResource(id: Int, composer: Composer): String {
        composer.consume(LocalConfiguration)
        return composer.consume(LocalContext).resources.getString(id)
    }

    /** rememberVectorPainter(image). */
    @JvmStatic
    fun rememberVectorPainter(image: ImageVector, composer: Composer): VectorPainter {
        var painter: VectorPainter? = null
        run(composer) { painter = rememberVectorPainter(image) }
        return painter!!
    }

    /** rememberBoxMeasurePolicy(alignment, propagateMinConstraints): the cached policy of Box. */
    @JvmStatic
    fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

    /** ComposeUiNode.Constructor, the factory of layout nodes. */
    @JvmField
    val Constructor: () -> Any = ComposeUiNode.Constructor as () -> Any

    /** ComposeUiNode.SetMeasurePolicy / SetResolvedCompositionLocals / SetCompositeKeyHash. */
    @JvmField
    val SetMeasurePolicy: Any = ComposeUiNode.SetMeasurePolicy

    @JvmField
    val SetResolvedCompositionLocals: Any = ComposeUiNode.SetResolvedCompositionLocals

    @JvmField
    val SetCompositeKeyHash: Any = ComposeUiNode.SetCompositeKeyHash

    /**
     * modifierMaterializerOf(modifier): materializes the modifier in the composer and sets it on the
     * node (SkippableUpdater.update { set(materialized, SetModifier) }).
     */
    @JvmStatic
    fun materializerOf(modifier: Modifier): (Any, Composer, Int) -> Unit = { _, composer, _ ->
        val materialized = composer.materialize(modifier)
        composer.startReplaceableGroup(509942095)
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
        composer.endReplaceableGroup()
    }

    /** SkippableUpdater(composer). */
    @JvmStatic
    fun skippableUpdater(composer: Composer): Any = SkippableUpdater<ComposeUiNode>(composer)

    /** Updater(composer).set(value, setter), setter being one of the ComposeUiNode setters above. */
    @JvmStatic
    fun set(value: Any?, composer: Composer, setter: Any) {
        Updater<ComposeUiNode>(composer).set(value, setter as ComposeUiNode.(Any?) -> Unit)
    }

    /** The compiled "set composite key hash" step: remembers the hash and applies it to the node. */
    @JvmStatic
    fun setCompositeKeyHash(hash: Int, composer: Composer, value: Int, setter: Any) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter as ComposeUiNode.(Int) -> Unit)
    }

    /** Color.White / Color.Transparent as the packed long Java sees. */
    @JvmField
    val White: Long = Color.White.value.toLong()

    @JvmField
    val Transparent: Long = Color.Transparent.value.toLong()

    /** Color(argb) as the packed long Java sees. */
    @JvmStatic
    fun color(argb: Int): Long = Color(argb).value.toLong()

    /** Modifier.padding(start, top, end, bottom) in dp. */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /** Modifier.height(height) in dp. */
    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /** Text(text) with the ambient style. */
    @JvmStatic
    fun text(text: String, composer: Composer) = run(composer) { Text(text) }

    /** IconButton(onClick) { content() }. */
    @JvmStatic
    fun iconButton(onClick: () -> Unit, content: Any, composer: Composer) =
        run(composer) { IconButton(onClick) { content(content)() } }

    /**
     * TopAppBar(title, navigationIcon = navigationIcon, actions = actions,
     * colors = TopAppBarDefaults.topAppBarColors(containerColor, titleContentColor = titleContentColor)).
     */
    @JvmStatic
    @OptIn(ExperimentalMaterial3Api::class)
    fun topAppBar(title: Any, navigationIcon: Any, actions: Any, containerColor: Long, titleContentColor: Long,
                  composer: Composer) =
        run(composer) {
            TopAppBar(
                content(title), navigationIcon = content(navigationIcon),
                actions = { unchecked<(RowScope, Composer, Int) -> Any?>(actions).invoke(this, currentComposer, 0) },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color(containerColor.toULong()),
                    titleContentColor = Color(titleContentColor.toULong())
                )
            )
        }

    /**
     * Surface(onClick, modifier, shape = shape, color = color, contentColor = contentColorFor(color),
     * tonalElevation = tonalElevation) { content() }.
     */
    @JvmStatic
    fun surfaceButton(onClick: () -> Unit, modifier: Modifier, shape: Shape, color: Long, tonalElevation: Float,
                      content: Any, composer: Composer) =
        run(composer) {
            val surfaceColor = Color(color.toULong())
            Surface(onClick, modifier, shape = shape, color = surfaceColor,
                contentColor = contentColorFor(surfaceColor), tonalElevation = tonalElevation.dp) { content(content)() }
        }
}
