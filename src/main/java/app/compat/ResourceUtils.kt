/*
 * Static helpers for Android and Compose code, kept in the companion of an abstract class whose
 * instance members are left to subclasses. The resource helpers fetch the context through
 * AppContext.get() and force it non-null, so they throw if it has not been set. The size helpers
 * read constraint bounds through PackedConstraints and read sizes packed into a Long, with width
 * in the high 32 bits and height in the low 32. Other helpers look up an emoji font provider,
 * release pooled Compose views, provide a saveable state holder, parse content-type strings and
 * start or cancel ffmpeg commands. The two mutable companion fields are used only by
 * isInstantApp2, which is synchronized.
 */
package app.compat

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.provider.FontRequest
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.selletra.video.editor.R
import com.bumptech.glide.c_2
import com.google.android.gms.internal.play_billing.a4_2
import com.google.android.gms.internal.play_billing.b4_2
import com.google.android.gms.internal.play_billing.p2_2
import java.io.Closeable
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.util.Collections
import java.util.Locale
import core.AppContext
import androidx.core.util.Preconditions as ArgChecks
import app.collections.EmptyItems
import androidx.compose.runtime.internal.ComposableLambda
import app.runtime.ComposableLambdas as ComposableLambdaHelper
import app.composeui.PoolingReleaseListener
import app.db.CursorHelper
import collections.ListFactory
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper
import androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28 as EmojiFontHelperApi28
import app.encoding.ConstraintEncoder
import checks.Preconditions
import app.ffmpeg.FFmpegCommandHolder
import androidx.compose.ui.text.font.FontFamily.Resolver as FontResolver
import app.geometry.ViewSpec
import app.input.TimeSpan
import lang.LazyValue
import constraints.LongPacking as PackedConstraints
import androidx.compose.ui.unit.Density as ScreenDensity
import app.saveable.HolderInitializer
import app.saveable.LazySaveableStateHolder
import app.saveable.ProviderContent
import app.lazylayout.ProviderRestarter
import app.saveable.SaveableHolderFactory
import app.saveable.SaveableHolderSaver
import androidx.compose.ui.input.pointer.PointerInputChange
import text.StringBuilderUtils
import app.net.ContentTypeHolder
import app.paragraph.ParagraphLayoutInput
import app.placeholder.ColorUtilsHolder
import app.placeholder.ResourceCompatHolder
import app.platform.PlatformBridge
import app.pooling.LazyValueHolder
import app.ranges.RangeUtils
import app.runtime.LocalProviders
import androidx.compose.runtime.Composer as UiComposer
import app.saveable.SaveableDefaults
import app.saveable.SaveableLocals
import androidx.compose.runtime.saveable.SaveableStateRegistry as SaveableRegistry
import app.saveable.SaverPair
import app.sequences.SequenceBuilders
import text.StringParseUtils
import com.google.android.gms.common.util.PlatformVersion as ApiLevel
import app.text.TextParagraph
import androidx.compose.ui.text.TextStyle as TextStyleSpec
import futures.Listener
import app.timeline.ui.PlayerSeeker
import futures.Waiter
import app.views.ViewDescendantsLambda

/**
 * Subclasses implement the abstract hooks; nothing in the companion needs an instance, so the
 * helpers can be called without a subclass.
 */
abstract class ResourceUtils {
    abstract fun getMeasuredWidthRes(): Int

    abstract fun getMeasuredHeightRes(): Int

    abstract fun getMarginStart(lp: ViewGroup.MarginLayoutParams): Int

    abstract fun getPaddingStart(): Int

    abstract fun getPaddingEnd(): Int

    abstract fun setMarginStart(lp: ViewGroup.MarginLayoutParams, i: Int)


    abstract fun getMarginEnd(lp: ViewGroup.MarginLayoutParams): Int

    abstract fun setMargins(lp: ViewGroup.MarginLayoutParams, i: Int, i2: Int)


    abstract fun getViewSpacing(view: View): Int

    abstract fun measureChild(i: Int, lazy: LazyValue<*>): Int

    abstract fun getCoordinatorInset(layout: CoordinatorLayout): Int

    abstract fun getBottomInset(): Int

    abstract fun isViewMoving(view: View, f: Float): Boolean

    abstract fun isFlingFast(v: Float): Boolean

    abstract fun getFraction(i: Int): Float

    abstract fun onTaskStart(p0: a4_2, p1: a4_2)

    abstract fun onTaskEnd(p0: a4_2, p1: Thread)

    abstract fun shouldSwap(p0: b4_2, p1: p2_2, p2: p2_2): Boolean

    abstract fun isOrdered(p0: PlayerSeeker, p1: Waiter, p2: Waiter): Boolean

    abstract fun isPointInRange(x: Float, y: Float): Boolean

    abstract fun onSwipeStart(p0: Waiter, p1: Waiter)

    abstract fun onSwipeEnd(p0: Waiter, p1: Thread)

    abstract fun isViewAttached(view: View): Boolean

    abstract fun isSameKey(p0: PlayerSeeker, p1: Listener, p2: Listener): Boolean

    abstract fun isSameValue(p0: b4_2, p1: Any, p2: Any): Boolean

    abstract fun isEqualPair(p0: PlayerSeeker, p1: Any, p2: Any): Boolean

    abstract fun shouldReplace(p0: b4_2, p1: a4_2, p2: a4_2): Boolean

    companion object {

        /**
         * Application context that the cached isInstantApp2 answer belongs to; it is written
         * together with isInstantAppCache.
         */
        var appContext: Context? = null

        /**
         * Cached isInstantApp2 result, valid only while appContext is the same object as the
         * caller's application context.
         */
        var isInstantAppCache: Boolean? = null


        @JvmStatic
        fun getColorRes(id: Int): Int {
            val context = AppContext.get()
            return ColorUtilsHolder.get(context!!, id)
        }

        @JvmStatic
        fun getDrawableRes(id: Int): Drawable {
            val context = AppContext.get()
            val drawable = ResourceCompatHolder.get(context!!, id)
            return drawable!!
        }

        @JvmStatic
        fun getArrowRightBitmap(): Bitmap {
            val context = AppContext.get()
            // decodeResource returns null when the resource cannot be decoded, and the !! then
            // turns that into an exception instead of a null bitmap.
            val bitmap = BitmapFactory.decodeResource(context!!.getResources(), R.drawable.icon_arrow_right, null as BitmapFactory.Options?)
            return bitmap!!
        }

        @JvmStatic
        fun getColor(i: Int): Int {
            val context: Context? = AppContext.get()
            return ColorUtilsHolder.get(context!!, i)
        }

        @JvmStatic
        fun getDrawable(i: Int): Drawable {
            val context: Context? = AppContext.get()
            val drawable = ResourceCompatHolder.get(context!!, i)
            return drawable!!
        }

        @JvmStatic
        fun getResourceId(str: String, str2: String?): Int {
            // getIdentifier returns 0 when no resource has this name and type in the app's own
            // package, so callers must treat 0 as not found.
            return AppContext.get()!!.getResources()!!.getIdentifier(str, str2, AppContext.get()!!.getPackageName())
        }

        /**
         * Folds the varargs with Math.max starting from i, so an empty vararg returns i unchanged;
         * for example maxOf(3, 7, 5) gives 7.
         */
        fun maxOf(i: Int, vararg iArr: Int): Int {
            var max = i
            for (i2: Int in iArr) {
                max = Math.max(max, i2)
            }
            return max
        }

        /** The string resource [id], formatted with [args] when any are given. */
        @JvmStatic
        fun getString(id: Int, vararg args: Any?): String = AppContext.get().getString(id, *args)

        /** Same as [getString]. */
        @JvmStatic
        fun format(id: Int, vararg args: Any?): String = AppContext.get().getString(id, *args)

        @JvmStatic
        fun formatString(i: Int, vararg objArr: Any?): String {
            return AppContext.get()!!.getString(i, *objArr)
        }

        @JvmStatic
        fun formatStringRes(i: Int, vararg objArr: Any): String {
            val context = AppContext.get()
            return context!!.getString(i, *objArr)
        }

        @Throws(IOException::class)
        fun readAll(reader: Reader): String {
            val stringWriter = StringWriter()
            val cArr = CharArray(8192)
            var read = reader.read(cArr)
            while (read >= 0) {
                stringWriter.write(cArr, 0, read)
                read = reader.read(cArr)
            }
            return stringWriter.toString()
        }

        /**
         * A null closeable is a no-op, and an IOException from close is swallowed, so this never
         * throws a checked exception.
         */
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    // ignored on purpose
                }
            }
        }

        /**
         * Only checked exceptions from closing are dropped; a RuntimeException is rethrown so that
         * programming errors still surface.
         */
        fun closeCursorQuietly(cursor: Cursor?) {
            if (cursor != null) {
                try {
                    CursorHelper.close(cursor)
                } catch (r: RuntimeException) {
                    throw r
                } catch (unused: Exception) {
                    // checked failures on close are ignored
                }
            }
        }

        @JvmStatic
        fun getStringArray2(i: Int): Array<out String> {
            val context: Context? = AppContext.get()
            return context!!.getResources()!!.getStringArray(i)
        }

        @JvmStatic
        fun getEmojiFontConfig(context: Context): FontRequestEmojiCompatConfig? {
            val helper: DefaultEmojiCompatConfigHelper
            // On API 28 and above the API28 helper is used to read the provider's signing
            // signatures; below that the default helper is used.
            if (Build.VERSION.SDK_INT >= 28) {
                helper = EmojiFontHelperApi28()
            } else {
                helper = DefaultEmojiCompatConfigHelper()
            }
            val packageManager: PackageManager = context.getPackageManager()
            ArgChecks.checkNotNull(packageManager, "Package manager required to locate emoji font provider")
            var providerInfo: ProviderInfo? = null
            // Any content provider that answers the LOAD_EMOJI_FONT intent is a candidate, but
            // only the system one found below is used.
            val it = packageManager.queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0).iterator()
            // First provider that belongs to a system app
            while (it.hasNext()) {
                val info = it.next().providerInfo
                if (info != null) {
                    val applicationInfo: ApplicationInfo? = info.applicationInfo
                    // The masked flags must equal FLAG_SYSTEM, so providers from user-installed
                    // apps are skipped.
                    if (applicationInfo != null && (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                        providerInfo = info
                        break
                    }
                }
            }
            var fontRequest: FontRequest? = null
            if (providerInfo != null) {
                try {
                    val authority = providerInfo.authority
                    val packageName = providerInfo.packageName
                    val signatures = helper.getSigningSignatures(packageManager, packageName)
                    // Each signature becomes one byte array, and all of them go into a single
                    // list, which FontRequest receives as one certificate set.
                    val list = ArrayList<ByteArray>()
                    for (signature in signatures) {
                        list.add(signature.toByteArray())
                    }
                    fontRequest = FontRequest(
                        authority,
                        packageName,
                        "emojicompat-emoji-font",
                        Collections.singletonList<List<ByteArray>>(list)
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    // If the provider's package cannot be found, the error is logged, fontRequest
                    // stays null and the method returns null.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                }
            }
            // Null is returned both when no system provider exists and when its signatures could
            // not be read.
            if (fontRequest != null) {
                return FontRequestEmojiCompatConfig(context, fontRequest)
            }
            return null
        }

        /**
         * l2 carries a size with width in the high 32 bits and height in the low 32; each half is
         * coerced into the matching bounds of l and packed again, so a width of 500 with a
         * maxWidth of 300 comes out as 300.
         */
        fun maxSize(l: Long, l2: Long): Long {
            return ViewSpec.pack(
                RangeUtils.coerceIn((l2 shr 32).toInt(), PackedConstraints.minWidth(l), PackedConstraints.maxWidth(l)),
                RangeUtils.coerceIn((l2 and 0xffffffffL).toInt(), PackedConstraints.minHeight(l), PackedConstraints.maxHeight(l))
            )
        }

        /**
         * Creates the holder on first use and stores it in the view's tag, so later calls for the
         * same view return that same holder and its listeners.
         */
        fun getPoolingContainerHolder(view: View): LazyValueHolder {
            var lazyValueHolder = view.getTag(R.id.pooling_container_listener_holder_tag) as LazyValueHolder?
            if (lazyValueHolder == null) {
                lazyValueHolder = LazyValueHolder()
                view.setTag(R.id.pooling_container_listener_holder_tag, lazyValueHolder)
            }
            return lazyValueHolder
        }

        // Disposes the compositions registered on each yielded view, newest listener first
        fun releasePoolingContainer(view: View) {
            // Walks the view's descendants from the shown lambda and reads each one's holder; a
            // view with no holder gets an empty one created and tagged on the way.
            val iterator = SequenceBuilders.iterator(ViewDescendantsLambda(view, null, 1))
            while (iterator.hasNext()) {
                val listeners = getPoolingContainerHolder(iterator.next() as View).listeners
                // When lastIndex is below zero for an empty list, the loop body does not run.
                for (index in ListFactory.lastIndex(listeners) downTo 0) {
                    val hostView = (listeners[index] as PoolingReleaseListener).view
                    val composition = hostView.composition
                    if (composition != null) {
                        composition.dispose()
                    }
                    // The composition is cleared and a layout requested even when it was already
                    // null, so the host view recomposes if it is attached again.
                    hostView.composition = null
                    hostView.requestLayout()
                }
            }
        }

        @OptIn(androidx.compose.runtime.InternalComposeApi::class)
        @JvmStatic
        fun provideSaveableStateHolder(content: ComposableLambda, composer: UiComposer, changed: Int) {
            // startRestartGroup has to be matched by the endRestartGroup call below on both
            // branches, or the composer's group stack is left unbalanced.
            composer.startRestartGroup(674185128)
            // The body is skipped only when the masked changed bits equal 2 and the composer
            // reports it may skip, meaning the content argument did not change.
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val inputs = arrayOfNulls<Any>(1)
                val registryLocal = SaveableLocals.registryLocal
                // The current saveable registry is read from the composition local and also placed
                // in the inputs array handed to c_2.o0 with the saver and initializer.
                val registry = composer.consume(registryLocal) as SaveableRegistry?
                inputs[0] = registry
                val factory = SaveableHolderFactory(registry, 1)
                SaveableDefaults.FLAGS
                val holder = c_2.o0(inputs, SaverPair(24, SaveableHolderSaver.SAVER, factory), HolderInitializer(registry, 0), composer) as LazySaveableStateHolder
                // The holder is provided as the new value of the same registry local, so content
                // sees the holder instead of the outer registry.
                LocalProviders.provide(
                    registryLocal.provides(holder),
                    ComposableLambdaHelper.create(composer, 1863926504, ProviderContent(2, holder, content)),
                    composer,
                    56
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // A non-null scope gets a restarter holding the same content and changed bits, so
                // a later recomposition can run this function again.
                scope.updateScope(ProviderRestarter(content, changed))
            }
        }

        fun createParagraph(
            text: String, style: TextStyleSpec, constraints: Long, density: ScreenDensity,
            fontResolver: FontResolver, maxLines: Int
        ): TextParagraph {
            // The same empty instance serves as both list arguments of the layout input, and the
            // paragraph is built with the given maxLines and constraints.
            val empty = EmptyItems.INSTANCE
            return TextParagraph(ParagraphLayoutInput(text, style, empty, empty, fontResolver, density), maxLines, false, constraints)
        }

        @JvmStatic
        fun drawableOf(id: Int): Drawable = getDrawable(id)

        @JvmStatic
        fun colorOf(id: Int): Int = getColor(id)

        @JvmStatic
        fun getStringArray(id: Int): Array<out String> = getStringArray2(id)

        @JvmStatic
        fun cancelAll() {
            // Passes 0L as the id to FFmpegKit's native cancel call; the name cancelFFmpeg below
            // also routes here.
            FFmpegKitConfig.nativeFFmpegCancel(0L)
        }

        /** Cancels the running ffmpeg command (the name the convert jobs call). */
        @JvmStatic
        fun cancelFFmpeg() = cancelAll()

        /**
         * True only on the change from not pressed to pressed; a pointer that stays down across
         * two events gives false.
         */
        fun isPressStarted(n: PointerInputChange): Boolean {
            return !n.previousPressed && n.pressed
        }

        /**
         * True only on the change from pressed to not pressed; a pointer that was already up gives
         * false.
         */
        fun isPressReleased(n: PointerInputChange): Boolean {
            return n.previousPressed && !n.pressed
        }

        /**
         * Zero passes; only strictly negative values throw, and the message names the argument, as
         * in "offset (-5) must be >= 0".
         */
        fun checkNonNegative(l: Long, name: String) {
            if (l < 0L) {
                throw IllegalArgumentException("$name ($l) must be >= 0")
            }
        }

        /**
         * Throws ArithmeticException when the given flag is false, that is when a value would have
         * had to be rounded.
         */
        fun checkRoundingUnnecessary(z: Boolean) {
            if (!z) {
                throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
            }
        }

        /**
         * min is tested before max, so clamp(5, 10, 3) returns 10 when the bounds are reversed.
         */
        fun clamp(i: Int, min: Int, max: Int): Int {
            if (i < min) {
                return min
            }
            if (i > max) {
                return max
            }
            return i
        }

        /**
         * Synchronized so that the two cache fields are always read and written together.
         */
        @Synchronized
        fun isInstantApp2(context: Context): Boolean {
            val applicationContext = context.applicationContext
            // The cache is reused only when it is filled and was computed for this exact
            // application context object; any other context causes a fresh check.
            if (appContext != null && isInstantAppCache != null && appContext === applicationContext) {
                return isInstantAppCache!!
            }
            isInstantAppCache = null
            // On Android O and above the PackageManager answers directly; below that, the app
            // counts as instant only if the InstantAppsRuntime class can be loaded through the
            // context's class loader.
            if (ApiLevel.isAtLeastO()) {
                isInstantAppCache = applicationContext!!.getPackageManager()!!.isInstantApp
            } else {
                try {
                    context.getClassLoader()!!.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                    isInstantAppCache = true
                } catch (unused: ClassNotFoundException) {
                    isInstantAppCache = false
                }
            }
            appContext = applicationContext
            return isInstantAppCache!!
        }

        /**
         * Coerces i into the minimum and maximum widths that PackedConstraints reads from l.
         */
        fun constrainWidth(i: Int, l: Long): Int {
            return RangeUtils.coerceIn(i, PackedConstraints.minWidth(l), PackedConstraints.maxWidth(l))
        }

        /**
         * Coerces i into the minimum and maximum heights that PackedConstraints reads from l.
         */
        fun constrainHeight(i: Int, l: Long): Int {
            return RangeUtils.coerceIn(i, PackedConstraints.minHeight(l), PackedConstraints.maxHeight(l))
        }

        /**
         * Shifts all four bounds by i horizontally and i2 vertically and floors each at 0; a max
         * of Int.MAX_VALUE means unbounded and is left as it is, so it cannot overflow. For
         * example minWidth 10, maxWidth 100 and i = -20 give 0 and 80.
         */
        fun offsetConstraints(i: Int, i2: Int, l: Long): Long {
            var p = PackedConstraints.minWidth(l) + i
            if (p < 0) {
                p = 0
            }
            var r = PackedConstraints.maxWidth(l)
            if (r != Int.MAX_VALUE) {
                r += i
                if (r < 0) {
                    r = 0
                }
            }
            var q = PackedConstraints.minHeight(l) + i2
            if (q < 0) {
                q = 0
            }
            var s = PackedConstraints.maxHeight(l)
            if (s != Int.MAX_VALUE) {
                s += i2
                if (s < 0) {
                    s = 0
                }
            }
            return createConstraints(p, r, q, s)
        }

        // Flag 2 leaves the width unbounded, flag 8 the height
        fun createConstraintsFromMax(i: Int, i2: Int, i3: Int): Long {
            val i4: Int
            val i5: Int
            if ((i3 and 2) != 0) {
                i4 = Int.MAX_VALUE
            } else {
                i4 = i
            }
            if ((i3 and 8) != 0) {
                i5 = Int.MAX_VALUE
            } else {
                i5 = i2
            }
            return createConstraints(0, i4, 0, i5)
        }

        @JvmStatic
        fun createConstraints(i: Int, i2: Int, i3: Int, i4: Int): Long {
            // Each check reports through a helper and yields 0L if that helper returns; only
            // bounds with max >= min and non-negative minimums reach the encoder.
            return if (i2 < i) {
                StringBuilderUtils.reportInvalid("maxWidth(", i2, ") must be >= than minWidth(", i, ')')
                0L
            } else if (i4 < i3) {
                StringBuilderUtils.reportInvalid("maxHeight(", i4, ") must be >= than minHeight(", i3, ')')
                0L
            } else if (i >= 0 && i3 >= 0) {
                ConstraintEncoder.encode(i, i2, i3, i4)
            } else {
                Preconditions.fail("minWidth($i) and minHeight($i3) must be >= 0")
                0L
            }
        }

        /**
         * l holds the width in its high 32 bits and the height in its low 32; with width 100 and
         * height 50, a pointer at x = 120 is out, while x = 100 is still in because the edges
         * count as inside.
         */
        fun isOutOfBounds(n: PointerInputChange, l: Long): Boolean {
            val position = n.position
            val x = TimeSpan.x(position)
            val y = TimeSpan.y(position)
            return x < 0.0f || x > (l shr 32).toInt() || y < 0.0f || y > (l and 0xffffffffL).toInt()
        }

        /**
         * Returns the position change since the previous event, or ZERO when the change is already
         * consumed and z is false; with z true the change is returned even if consumed.
         */
        fun getConstrainedSize(n: PointerInputChange, z: Boolean): Long {
            val previous = n.previousPosition
            val f = TimeSpan.minus(n.position, previous)
            return if (!z && n.isConsumed) {
                TimeSpan.ZERO
            } else {
                f
            }
        }

        fun parseContentType(str: String): ContentTypeHolder? {
            var start: Int
            val matcher = ContentTypeHolder.TYPE_SUBTYPE_PATTERN.matcher(str)
            // The type and subtype must match at the very start of str; otherwise the failure is
            // reported and null is returned if that report returns.
            if (!matcher.lookingAt()) {
                Preconditions.fail("No subtype found for: \"" + str + '\"')
                return null
            }
            val locale = Locale.US
            val group = matcher.group(1)
            group.lowercase(locale)
            val group2 = matcher.group(2)
            group2.lowercase(locale)
            val arrayList = ArrayList<String?>()
            val matcherMatcher = ContentTypeHolder.PARAMETER_PATTERN.matcher(str)
            var i = matcher.end()
            // Each parameter must match starting exactly where the previous match ended; any text
            // left over that does not match throws IllegalArgumentException with the rest of the
            // string.
            while (i < str.length) {
                matcherMatcher.region(i, str.length)
                if (!matcherMatcher.lookingAt()) {
                    throw IllegalArgumentException("Parameter is not formatted correctly: \"" + str.substring(i) + "\" for: \"" + str + '\"')
                }
                val group3: String? = matcherMatcher.group(1)
                // A match without a name only moves the position past the matched text and adds
                // nothing.
                if (group3 == null) {
                    i = matcherMatcher.end()
                } else {
                    var group4 = matcherMatcher.group(2)
                    if (group4 == null) {
                        group4 = matcherMatcher.group(3)
                    } else if (StringParseUtils.startsWith(group4, "'", false) && StringParseUtils.endsWith(group4, "'", false) && group4.length > 2) {
                        group4 = group4.substring(1, group4.length - 1)
                    }
                    // Names and values are stored alternately in one flat array, for example
                    // ["charset", "utf-8"].
                    arrayList.add(group3)
                    arrayList.add(group4)
                    start = matcherMatcher.end()
                    i = start
                }
            }
            return ContentTypeHolder(str, arrayList.toTypedArray())
        }

        @JvmStatic
        fun createCommand(ss: Array<String>): FFmpegCommandHolder {
            // The holder is built from FFmpegKitConfig.k and the argument array, then passed to
            // FFmpegKitConfig.b before it is returned.
            val fFmpegCommandHolder = FFmpegCommandHolder(FFmpegKitConfig.k, ss)
            FFmpegKitConfig.b(fFmpegCommandHolder)
            return fFmpegCommandHolder
        }

        /**
         * A reference check comes first, so two nulls compare equal; otherwise null sorts before
         * any value, for example compareNullable(null, x) gives -1.
         */
        fun compareNullable(a: Comparable<Any>?, b: Comparable<Any>?): Int {
            if (a === b) {
                return 0
            }
            if (a == null) {
                return -1
            }
            if (b == null) {
                return 1
            }
            return a.compareTo(b)
        }
    }
}
