/*
 * Collects static helpers for an Android app: rounding, clamping and index checks, coroutine
 * channel creation, an okio byte trie encoder, media file creation through MediaStore or plain
 * files, keyframe building, decoder performance probing, Compose focus tree searches, cached
 * ColorStateList loading, web feature lookup and media picking. All helpers except setAlpha and
 * getAlpha sit in the companion object as @JvmStatic functions, so Java callers reach them as
 * static methods. The file helpers share one path: the createFile-style aliases call
 * createVideoFile, which calls createMediaFile with MediaType.VIDEO. startMultiPicker likewise
 * calls requestVideoPermission. Shared mutable state lives in companion fields and caches, notably
 * transitionAlphaAvailable, which both alpha methods read and clear, and the ResourceCache maps
 * that getColorStateList reads and fills under ResourceCache.lock.
 */
package utils

import android.animation.Keyframe
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.View

import resources.ResourceCache
import resources.ResourceKey
import resources.CachedColor
import resources.ColorStateListInflater
import resources.ColorLoader

import com.selletra.video.convert.ConvertResultListActivity
import com.selletra.video.merger.Sequence2Activity
import com.google.android.gms.internal.ads.v51
import com.google.protobuf.f3_2

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo as CodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil.DecoderQueryException as CodecException
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil as CodecSelector

import checks.Failures

import kotlinx.coroutines.channels.BufferOverflow
import channels.BufferedChannel
import channels.ChannelFactory
import channels.ConflatedBufferedChannel

import state.SharedState

import androidx.appcompat.app.AppCompatActivity

import java.io.Closeable
import java.io.File
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import java.lang.reflect.Field
import java.util.Collections

import core.BaseSticker
import core.AppContext

import okio.Buffer
import okio.ByteString

import format.SizeCalc
import androidx.appcompat.widget.AppCompatDrawableManager as DrawableManager

import kotlinx.serialization.internal.AbstractPolymorphicSerializer as PolymorphicSerializerBase
import polymorphism.PolymorphicErrors

import layout.CoordinateUtils

import androidx.media3.common.Format.Builder as FormatBuilder
import androidx.media3.common.MimeTypes as MediaTypes

import transition.ViewAlphaCompat

import app.intents.MainIntents

import kotlinx.serialization.encoding.Encoder

import app.node.DelegatingNode
import nodes.NodeTraversal


import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

import app.picker.MultiPickerLauncher
import app.picker.PickedUriHandler2

import com.google.common.collect.ImmutableList

import app.documents.MediaType
import app.permissions.PermissionRequester
import app.permissions.ViewUtils
import app.analytics.FirebaseHelper
import app.aspect.LambdaDispatcher
import sampling.SampleLimiter
import webkit.WebFeature
import components.Component
import components.Dependency
import components.InstanceFactory
import versions.LibraryVersion
import focus.FocusTargetNode
import app.compose.ModifierNode
import vectors.MutableVector
import androidx.compose.ui.geometry.Rect
import api29.PerformancePoints
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.permissions.ActivityResults

/**
 * The class holds no instance state of its own. Its two open alpha methods are its only instance
 * members, and they share the companion flag transitionAlphaAvailable, so a NoSuchMethodError seen
 * through one instance changes the behaviour of every instance.
 */
abstract class MathUtils {

    companion object {

        // ---- small numeric and file helpers (aliases used across the app) ----

        @JvmStatic
        fun roundToLong(value: Float): Long = value.toDouble().roundToLong()

        /**
         * roundToLong above widens to Double first, then rounds half up. roundToInt also rounds
         * half up, so 2.5f gives 3 and -2.5f gives -2; values past the Int range saturate, and NaN
         * makes roundToInt throw IllegalArgumentException.
         */
        @JvmStatic
        fun roundToInt(value: Float): Int = value.roundToInt()

        @JvmStatic
        fun roundToInt(value: Double): Int = value.roundToInt()

        /**
         * round is identical to roundToInt(Float). toPercent above uses kotlin.math.round instead,
         * which rounds halves to the even neighbour, so 50.5f gives 51 here but 50 there.
         */
        @JvmStatic
        fun round(value: Float): Int = value.roundToInt()

        /**
         * Takes the ceiling first and converts to Int afterwards: 2.1f gives 3 and -2.9f gives -2.
         * NaN gives 0, and values beyond the Int range saturate to Int.MAX_VALUE or Int.MIN_VALUE.
         */
        @JvmStatic
        fun ceilToInt(value: Float): Int = kotlin.math.ceil(value).toInt()

        /**
         * All the clamp helpers use coerceIn, which throws IllegalArgumentException when min is
         * greater than max. clamp(5f, 0f, 1f) gives 1f, and a min equal to max always returns that
         * value; clamp and clampFloat are the same function under two names.
         */
        @JvmStatic
        fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

        @JvmStatic
        fun clampFloat(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

        /**
         * clampLong and constrain are the same Long clamp under two names, so constrain(-3L, 0L,
         * 10L) gives 0L.
         */
        @JvmStatic
        fun clampLong(value: Long, min: Long, max: Long): Long = value.coerceIn(min, max)

        @JvmStatic
        fun coerceIn(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

        @JvmStatic
        fun constrain(value: Long, min: Long, max: Long): Long = value.coerceIn(min, max)

        /** a / b as a float. */
        @JvmStatic
        fun ratio(a: Long, b: Long): Float = a.toFloat() / b

        /** A progress already in percent (0..100, as ExportProgress delivers it), rounded to a whole number. */
        @JvmStatic
        fun toPercent(progress: Float): Int = kotlin.math.round(progress).toInt()

        /**
         * The range is half-open: until(2, 5) covers 2, 3 and 4, and any end at or below start
         * yields an empty range.
         */
        @JvmStatic
        fun until(start: Int, end: Int): IntRange = start until end

        /**
         * With +, an element in second replaces any element of first that has the same key, so the
         * right-hand context wins on conflicts.
         */
        @JvmStatic
        fun plus(first: kotlin.coroutines.CoroutineContext, second: kotlin.coroutines.CoroutineContext): kotlin.coroutines.CoroutineContext =
            first + second

        /**
         * getElement, minusElementKey and plusContext route a single Element's get, minusKey and
         * plus through ContextDefaults rather than through the Element's own methods.
         */
        @JvmStatic
        fun <E : kotlin.coroutines.CoroutineContext.Element> getElement(
            element: kotlin.coroutines.CoroutineContext.Element,
            key: kotlin.coroutines.CoroutineContext.Key<E>
        ): E? = ContextDefaults.get(element, key)

        @JvmStatic
        fun minusElementKey(
            element: kotlin.coroutines.CoroutineContext.Element,
            key: kotlin.coroutines.CoroutineContext.Key<*>
        ): kotlin.coroutines.CoroutineContext = ContextDefaults.minusKey(element, key)

        @JvmStatic
        fun plusContext(
            element: kotlin.coroutines.CoroutineContext.Element,
            context: kotlin.coroutines.CoroutineContext
        ): kotlin.coroutines.CoroutineContext = ContextDefaults.plus(element, context)

        /** Offset and count must lie inside an array of the given size. */
        @JvmStatic
        fun checkOffsetAndCount(size: Int, offset: Int, byteCount: Int) {
            // Kotlin's infix or binds tighter than <, so this reads (offset or byteCount) < 0.
            // That is true when either value is negative, because the sign bit survives the or.
            // Comparing size - offset with byteCount avoids the Int overflow that offset +
            // byteCount could hit. Example: size 10, offset 4, byteCount 7 fails because 10 - 4 =
            // 6 < 7.
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        /**
         * ContextCompat uses the theme-aware platform call where the API level offers it. A resId
         * that does not exist makes the platform throw Resources.NotFoundException rather than
         * return null.
         */
        @JvmStatic
        fun getDrawable(context: Context, resId: Int): Drawable? =
            androidx.core.content.ContextCompat.getDrawable(context, resId)

        /** Sets the minification and magnification filter of the bound texture. */
        @JvmStatic
        fun setTextureFilter(target: Int, filter: Int) {
            // Both filters act on whatever texture is currently bound to target in the current GL
            // context. The texture must therefore be bound first, on the thread that owns that
            // context.
            android.opengl.GLES20.glTexParameteri(target, android.opengl.GLES20.GL_TEXTURE_MIN_FILTER, filter)
            android.opengl.GLES20.glTexParameteri(target, android.opengl.GLES20.GL_TEXTURE_MAG_FILTER, filter)
        }

        /**
         * Writes the bitmap to the file (PNG when no format is given, quality 100). The mask is the
         * Kotlin default-argument mask of the compiled call.
         */
        @JvmStatic
        fun saveBitmap(bitmap: android.graphics.Bitmap, file: File, format: android.graphics.Bitmap.CompressFormat?, mask: Int): Boolean =
            java.io.FileOutputStream(file).use {
                // use closes the stream even when compress throws. For PNG the quality argument
                // has no effect because the format is lossless. The Boolean returned is compress's
                // own success flag, and an unwritable path fails earlier, when FileOutputStream is
                // constructed.
                bitmap.compress(format ?: android.graphics.Bitmap.CompressFormat.PNG, 100, it)
            }

        /**
         * createFile, createOutputFile, newOutputFile, newFile and resolveFile are five names for
         * the same call, and all of them create video entries. resolveOutputFile is the only alias
         * that lets the caller choose the MediaType.
         */
        @JvmStatic
        fun createFile(name: String, extension: String, directory: File, relativePath: String?): File? =
            createVideoFile(name, extension, directory, relativePath)

        @JvmStatic
        fun createOutputFile(name: String, extension: String, directory: File, relativePath: String?): File? =
            createVideoFile(name, extension, directory, relativePath)

        @JvmStatic
        fun newOutputFile(name: String, extension: String, directory: File, relativePath: String?): File? =
            createVideoFile(name, extension, directory, relativePath)

        @JvmStatic
        fun newFile(name: String, extension: String, directory: File, relativePath: String?): File? =
            createVideoFile(name, extension, directory, relativePath)

        @JvmStatic
        fun resolveFile(name: String, extension: String, directory: File, relativePath: String?): File? =
            createVideoFile(name, extension, directory, relativePath)

        @JvmStatic
        fun resolveOutputFile(name: String, extension: String, directory: File, relativePath: String?, mediaType: MediaType): File? =
            createMediaFile(name, extension, directory, relativePath, mediaType)

        /**
         * Returns exactly what createResultPendingIntent returns for the same paths, including a
         * fresh request code per call.
         */
        @JvmStatic
        fun createResultListPendingIntent(mediaPaths: Array<String>): PendingIntent = createResultPendingIntent(mediaPaths)

        /**
         * Same flow as requestVideoPermission under another name; nothing is returned beyond Unit.
         */
        @JvmStatic
        fun startMultiPicker(requestCode: Int, activity: AppCompatActivity, activityClass: Class<*>) =
            requestVideoPermission(requestCode, activity, activityClass)

        /** The text with characters that are not allowed in file names replaced by '_'. */
        @JvmStatic
        fun normalizeFileName(name: String): String = name.replace(Regex("[\\\\/:*?\"<>|]"), "_").trim()
        /**
         * sharedState and appInstance start null and nothing in this class assigns them, so
         * readers have to allow for null.
         */
        @JvmField
        var sharedState: SharedState? = null

        @JvmField
        var appInstance: BaseSticker? = null

        // Cleared once the transition alpha methods turn out to be missing
        @JvmField
        var transitionAlphaAvailable = true

        @JvmField
        var reflectedField: Field? = null

        @JvmField
        var reflectedFieldFetched = false

        /** The Filled.Delete vector of the trim editor's toolbar, built on first use (EditorActionIcons). */
        @JvmField
        var deleteIcon: androidx.compose.ui.graphics.vector.ImageVector? = null

        /**
         * Math.round on a Double rounds half up and saturates at the Long bounds, so 1e30 gives
         * Long.MAX_VALUE. NaN is handed to Failures.throwIllegalArgument instead, and 0L is
         * returned only if that call returns normally.
         */
        @JvmStatic
        fun roundToLong(value: Double): Long {
            if (!value.isNaN()) {
                return Math.round(value)
            }
            Failures.throwIllegalArgument("Cannot round NaN value.")
            return 0L
        }

        /**
         * An element index must satisfy 0 <= index < size. With size 3 the valid indexes are 0, 1
         * and 2, and a size of 0 rejects every index.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            // The message depends on which bound failed, shown here with its %s slots filled.
            // Index 5 with size 3 reads "index (5) must be less than size (3)". A negative index
            // gets the negative-index message whatever the size. A non-negative index with a
            // negative size is reported as a bad size instead.
            val message: String?
            if (index >= 0) {
                if (size < 0) {
                    Failures.throwIllegalArgument(v51.p(size, "negative size: "))
                    return
                }
                message = CommonUtils.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = CommonUtils.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        /**
         * A position may equal size because it points between elements. With size 3, positions 0
         * through 3 pass and 4 fails, with the message taken from badPositionIndex.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index >= 0 && index <= size) {
                return
            }
            Failures.throwIndexOutOfBounds(badPositionIndex(index, size, "index"))
        }

        /**
         * Validates start and end as positions in 0..size with start <= end. Start 0, end 5 and
         * size 5 pass and describe the whole sequence; start equal to end is an empty but valid
         * range.
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            CommonUtils.lenientFormat(
                                "end index (%s) must not be less than start index (%s)",
                                end,
                                start,
                            )
                        } else {
                            badPositionIndex(end, size, "end index")
                        }
                    } else {
                        badPositionIndex(start, size, "start index")
                    }
                )
            }
        }

        /**
         * A negative index is reported before size is looked at. A non-negative index with a
         * non-negative size is described as too large; both callers in this class ask only after
         * the range check has already failed.
         */
        @JvmStatic
        fun badPositionIndex(index: Int, size: Int, desc: String): String? {
            if (index < 0) {
                return CommonUtils.lenientFormat("%s (%s) must not be negative", desc, index)
            }
            if (size >= 0) {
                return CommonUtils.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
            }
            // A negative size makes the size itself the error. The null return is reached only if
            // Failures.throwIllegalArgument returns.
            Failures.throwIllegalArgument(v51.p(size, "negative size: "))
            return null
        }

        /**
         * Bit 2 of [defaultsMask] selects [BufferOverflow.SUSPEND] as the overflow policy.
         */
        @JvmStatic
        fun createChannel(capacity: Int, defaultsMask: Int, onBufferOverflow: BufferOverflow?): BufferedChannel? {
            // Capacity -1 is the conflated capacity named in the error message below, 0 gives a
            // zero-size buffer and Int.MAX_VALUE an unbounded one. Other non-negative values are
            // explicit buffer sizes.
            val suspend = BufferOverflow.SUSPEND
            var overflow = onBufferOverflow
            // When the value-2 bit of defaultsMask is set, whatever onBufferOverflow was passed,
            // null included, is replaced by SUSPEND. With the bit clear, a null overflow counts as
            // non-suspending in every branch below.
            if ((defaultsMask and 2) != 0) {
                overflow = suspend
            }
            when (capacity) {
                -2 -> {
                    // Example: capacity -2 with SUSPEND gives
                    // BufferedChannel(ChannelFactory.DEFAULT_CAPACITY), while -2 with DROP_OLDEST
                    // gives a one-slot ConflatedBufferedChannel with that policy.
                    if (overflow == suspend) {
                        return BufferedChannel(ChannelFactory.DEFAULT_CAPACITY)
                    }
                    return ConflatedBufferedChannel(1, overflow)
                }

                -1 -> {
                    // The conflated capacity accepts only SUSPEND and then always becomes a
                    // one-slot channel that drops the oldest value. createChannel(-1, 2, null)
                    // takes this path, while createChannel(-1, 0, BufferOverflow.DROP_LATEST)
                    // reaches Failures.throwIllegalArgument.
                    if (overflow == suspend) {
                        return ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST)
                    }
                    Failures.throwIllegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    return null
                }

                // With SUSPEND, a zero capacity makes sender and receiver wait for each other.
                // With a dropping policy it is widened to a one-slot buffer, since a zero-size
                // buffer would have nothing to drop.
                0 -> {
                    if (overflow == suspend) {
                        return BufferedChannel(0)
                    }
                    return ConflatedBufferedChannel(1, overflow)
                }

                // Int.MAX_VALUE ignores the overflow policy entirely, because an unbounded buffer
                // never overflows.
                Int.MAX_VALUE -> return BufferedChannel(Int.MAX_VALUE)

                else -> {
                    // For any other capacity, 5 with SUSPEND gives BufferedChannel(5) and 5 with
                    // DROP_LATEST gives ConflatedBufferedChannel(5, DROP_LATEST). Negative values
                    // other than -1 and -2 also reach this branch and are passed on unchanged.
                    if (overflow == suspend) {
                        return BufferedChannel(capacity)
                    }
                    return ConflatedBufferedChannel(capacity, overflow)
                }
            }
        }

        // First value in the high 32 bits, second value in the low 32 bits
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            // toRawBits keeps NaN payloads as they are. Masking the second value to its low 32
            // bits stops sign extension from filling the high half. Example: 1f is 0x3F800000 and
            // -1f is 0xBF800000, so packFloats(1f, -1f) is 0x3F800000BF800000; without the mask
            // the high word would become all ones.
            val high = first.toRawBits().toLong()
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        /**
         * The number keeps its textual form as the primitive's content, so 3 becomes content "3"
         * and 2.5 becomes "2.5".
         */
        @JvmStatic
        fun numberPrimitive(value: Number): JsonPrimitive {
            return JsonPrimitive(value)
        }

        @JvmStatic
        fun stringPrimitive(value: String?): JsonPrimitive {
            // JsonNull is itself a JsonPrimitive, so a null string maps to JsonNull rather than to
            // a primitive holding the text null.
            if (value == null) {
                return JsonNull
            }
            return JsonPrimitive(value)
        }

        /**
         * Writes a trie node for [byteStrings] in [fromIndex] until [toIndex] into [sink].
         * Child nodes are referenced by negative offsets.
         */
        @JvmStatic
        fun buildTrie(
            nodeOffset: Long,
            sink: Buffer,
            byteStringOffset: Int,
            byteStrings: ArrayList<ByteString>,
            fromIndex: Int,
            toIndex: Int,
            indexes: ArrayList<Int>,
        ) {
            // An empty range is rejected at the bottom. Each string in the range must have at
            // least byteStringOffset bytes, because all of them share their first byteStringOffset
            // bytes and the node describes what follows. The list must also be sorted, so that
            // equal next bytes sit next to each other.
            if (fromIndex < toIndex) {
                for (i in fromIndex until toIndex) {
                    if (byteStrings[i].size < byteStringOffset) {
                        Failures.throwIllegalArgument("Failed requirement.")
                        return
                    }
                }
                var from = fromIndex
                var first = byteStrings[from]
                val last = byteStrings[toIndex - 1]
                val prefixIndex: Int
                // A string that ends exactly at the current offset is a prefix of the others and
                // comes first in sorted order. Its index is recorded as prefixIndex and the string
                // is skipped. A prefixIndex of -1 means no string ends here.
                if (byteStringOffset == first.size) {
                    prefixIndex = indexes[from]
                    from++
                    first = byteStrings[from]
                } else {
                    prefixIndex = -1
                }
                // Comparing only the first and last strings is enough on sorted input: if their
                // next bytes match, every string between them has that byte too.
                if (first[byteStringOffset] != last[byteStringOffset]) {
                    // Several possible next bytes: write a select node
                    var selectChoiceCount = 1
                    // Counts the changes between neighbours, which equals the number of distinct
                    // next bytes only because equal bytes are adjacent. For next bytes b, b, c, d
                    // the count is 3.
                    for (i in from + 1 until toIndex) {
                        if (byteStrings[i - 1][byteStringOffset] != byteStrings[i][byteStringOffset]) {
                            selectChoiceCount++
                        }
                    }
                    // Offsets are counted in 4-byte ints. The children start right after this
                    // node, which takes 2 header ints plus one byte int and one target int per
                    // choice. A node starting at int 4 with 2 choices therefore puts its first
                    // child at int 10.
                    val childNodesOffset = sink.size / 4 + nodeOffset + 2 + selectChoiceCount * 2
                    sink.writeInt(selectChoiceCount)
                    sink.writeInt(prefixIndex)
                    // Writes each distinct next byte once, in sorted order, as an unsigned value
                    // from 0 to 255.
                    for (i in from until toIndex) {
                        val rangeByte = byteStrings[i][byteStringOffset]
                        if (i != from) {
                            if (rangeByte != byteStrings[i - 1][byteStringOffset]) {
                                sink.writeInt(rangeByte.toInt() and 0xff)
                            }
                        } else {
                            sink.writeInt(rangeByte.toInt() and 0xff)
                        }
                    }
                    // Child nodes are built in a separate buffer and appended only after all
                    // target ints are written. This lets each target point forward to where its
                    // child will land.
                    val childNodes = Buffer()
                    var rangeStart = from
                    while (rangeStart < toIndex) {
                        val rangeByte = byteStrings[rangeStart][byteStringOffset]
                        // Finds the run of strings that share this next byte. rangeEnd stays
                        // toIndex when the run reaches the end of the range.
                        var rangeEnd = toIndex
                        for (i in rangeStart + 1 until toIndex) {
                            if (rangeByte != byteStrings[i][byteStringOffset]) {
                                rangeEnd = i
                                break
                            }
                        }
                        // A run of one string that ends right after this byte needs no child node,
                        // so its index is written directly as the target. A child reference is
                        // written negated instead, which is how a reader tells the two apart.
                        if (rangeStart + 1 == rangeEnd && byteStringOffset + 1 == byteStrings[rangeStart].size) {
                            sink.writeInt(indexes[rangeStart])
                        } else {
                            // The child's position is the start of this node's child area plus
                            // whatever earlier siblings have already put into childNodes.
                            sink.writeInt((childNodes.size / 4 + childNodesOffset).toInt() * -1)
                            buildTrie(
                                childNodesOffset,
                                childNodes,
                                byteStringOffset + 1,
                                byteStrings,
                                rangeStart,
                                rangeEnd,
                                indexes,
                            )
                        }
                        rangeStart = rangeEnd
                    }
                    sink.writeAll(childNodes)
                    return
                }
                // One shared prefix: write a scan node
                val minSize = Math.min(first.size, last.size)
                // Counts how many bytes from the offset the first and last strings share, and
                // therefore all strings share. For "ab" and "ac" at offset 0 that count is 1.
                var scanByteCount = 0
                for (i in byteStringOffset until minSize) {
                    if (first[i] != last[i]) {
                        break
                    }
                    scanByteCount++
                }
                // A scan node takes 2 header ints, one int per scanned byte and one target int.
                // Its byte count is stored negated, so a reader can tell it from a select node,
                // whose first int is a positive choice count. Worked example with indexes 0 and 1:
                // "ab" and "ac" from an empty sink at nodeOffset 0 write -1, -1, 97 and then the
                // child reference -4. The select node at int 4 then writes 2, -1, 98, 99, 0, 1.
                val childNodesOffset = sink.size / 4 + nodeOffset + 2 + scanByteCount + 1L
                sink.writeInt(-scanByteCount)
                sink.writeInt(prefixIndex)
                val scanEnd = byteStringOffset + scanByteCount
                for (i in byteStringOffset until scanEnd) {
                    sink.writeInt(first[i].toInt() and 0xff)
                }
                // With a single string left, the scan must consume that string to its end, and its
                // index becomes the target. A string that still has bytes left ends in the failed
                // check.
                if (from + 1 == toIndex) {
                    if (scanEnd == byteStrings[from].size) {
                        sink.writeInt(indexes[from])
                        return
                    }
                    Failures.throwIllegalState("Check failed.")
                    return
                }
                // childNodes is still empty here, so the target written is simply
                // -childNodesOffset.
                val childNodes = Buffer()
                sink.writeInt((childNodes.size / 4 + childNodesOffset).toInt() * -1)
                buildTrie(childNodesOffset, childNodes, scanEnd, byteStrings, from, toIndex, indexes)
                sink.writeAll(childNodes)
                return
            }
            Failures.throwIllegalArgument("Failed requirement.")
        }

        /**
         * getActivities builds a back stack: the main screen sits underneath, and
         * ConvertResultListActivity on top receives the paths under key_media. Each call takes a
         * new request code from ConvertResultListActivity.requestCode, so FLAG_UPDATE_CURRENT does
         * not overwrite the extras of an earlier PendingIntent. FLAG_IMMUTABLE keeps the sender
         * from altering the intents.
         */
        @JvmStatic
        fun createResultPendingIntent(mediaPaths: Array<String>): PendingIntent = PendingIntent.getActivities(
            AppContext.getContext(),
            ConvertResultListActivity.requestCode.getAndIncrement(),
            arrayOf(
                MainIntents.createMainIntent(AppContext.getContext()),
                Intent(AppContext.getContext(), ConvertResultListActivity::class.java).apply {
                    putExtra("key_media", mediaPaths)
                }),

            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

        /**
         * The component supplies the same LibraryVersion every time: one built from name and
         * version and wrapped in an InstanceFactory.
         */
        @JvmStatic
        fun libraryVersionComponent(name: String, version: String): Component<*> {
            val libraryVersion = LibraryVersion(name, version)
            val builder = Component.builder(LibraryVersion::class.java)
            builder.c = 1
            builder.f = InstanceFactory(libraryVersion)
            return builder.b()
        }

        /**
         * 创建新文件
         * @param name 文件名
         * @param extension 扩展名
         * @param directory 存储的父路径
         * @param relativePath 相对路径
         * @param mediaType 文件类型
         */
        @JvmStatic
        fun createMediaFile(
            name: String,
            extension: String,
            directory: File,
            relativePath: String?,
            mediaType: MediaType,
        ): File? {
            // displayName and fileName hold the same text, so the three accepted MediaType
            // ordinals all write identical values. An empty extension yields a name ending in a
            // dot.
            val displayName = "$name.$extension"
            val fileName = "$name.$extension"
            // Above API 29 the file is registered through MediaStore under relativePath, and
            // directory is used only for the fallback. Up to API 29 relativePath is ignored and
            // the file goes straight into directory.
            if (Build.VERSION.SDK_INT > 29) {
                val contentValues = ContentValues()
                when (mediaType.ordinal) {
                    0 -> {
                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                    }

                    1 -> {
                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                    }

                    2 -> {
                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                    }

                    else -> {
                        // A MediaType ordinal other than 0, 1 or 2 calls f3_2.b() and returns null
                        // before anything is inserted.
                        f3_2.b()
                        return null
                    }
                }

                val collectionUri = CommonUtils.mediaUri(mediaType)
                val contentResolver = AppContext.getContext().contentResolver
                // A failed insert is rethrown in debug builds. Otherwise it becomes a null uri,
                // just like an insert that returns null, and both lead to the fallback file below.
                val uri = try {
                    contentResolver.insert(collectionUri, contentValues)
                } catch (e: Exception) {
                    if (AppContext.isDebug()) throw e
                    null
                }

                if (uri != null) {
                    ViewUtils.logDebug("FileCreator", SizeCalc.concat(uri, "Android11流程createFile insert uri:"))

                    // 打开后立即关闭文件句柄
                    val descriptor: Closeable? = try {
                        // The descriptor is opened in rw mode and closed again at once, before the
                        // DATA path is queried. A failure to open is ignored, in debug builds as
                        // well.
                        contentResolver.openFileDescriptor(uri, "rw")
                    } catch (e: Exception) {
                        AppContext.isDebug()
                        null
                    }
                    descriptor?.close()

                    val ordinal = mediaType.ordinal
                    if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                        f3_2.b()
                        return null
                    }
                    var file: File? = null
                    // The DATA column holds the absolute path of the new entry. When the query
                    // finds no row, reads a null path or fails outside debug builds, file stays
                    // null and the fallback is used.
                    contentResolver.query(
                        uri,
                        arrayOf(MediaStore.MediaColumns.DATA),
                        null, null, null
                    )?.use { cursor ->
                        try {
                            if (cursor.moveToFirst()) {
                                val columnIndex =
                                    cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                                val path = if (cursor.isNull(columnIndex)) null else {
                                    cursor.getString(columnIndex)
                                }
                                ViewUtils.logDebug("FileCreator", "Android11流程createFile queryPath path:$path")
                                if (path != null) {
                                    file = File(path)
                                }
                            }
                        } catch (e: Exception) {
                            if (AppContext.isDebug()) throw e
                        }
                    }
                    if (file != null) {
                        return file
                    }
                }
                // The fallback is a plain File in directory, with no check for an existing file of
                // the same name. The Q_ForceCreateFile event records that this path was taken.
                val fallback = File(directory, fileName)
                AppContext.getContext()
                FirebaseHelper.logEvent("Q_ForceCreateFile")
                return fallback
            }
            // Android10及以下，走正常的file流程
            var file = File(directory, fileName)
            // The extension is read from the first candidate and reused for every renamed
            // candidate.
            val extension1 = file.extension
            // 如果存在重复的文件，重命名一下
            while (file.exists()) {
                // Each clash appends an underscore and c_2.q0 of the current time to the current
                // base name. If clip.mp4 exists the next try is clip_X.mp4, and if that also
                // exists it becomes clip_X_Y.mp4; the loop stops only at a free name.
                val parent = file.parentFile
                val baseName = file.nameWithoutExtension
                val currentFileName =
                    "${baseName}_${com.bumptech.glide.c_2.q0(System.currentTimeMillis())}.$extension1"
                file = File(parent, currentFileName)
            }
            ViewUtils.logDebug("FileCreator", "正常流程createFile()")
            // Only a File object is returned; nothing on this path creates the file on disk.
            return file
        }

        /**
         * Fixes the media type to MediaType.VIDEO; every alias above that takes no MediaType ends
         * up here.
         */
        @JvmStatic
        fun createVideoFile(
            name: String,
            extension: String,
            directory: File,
            relativePath: String?,
        ): File? = createMediaFile(
            name = name,
            extension = extension,
            directory = directory,
            relativePath = relativePath,
            mediaType = MediaType.VIDEO,
        )

        /**
         * Produces depth keyframes spread evenly over the animation, with fraction = index /
         * (depth - 1). Depth 5 gives fractions 0, 0.25, 0.5, 0.75 and 1. The value at each
         * keyframe comes from action(index, depth, firstValue, secondValue).
         */
        @JvmStatic
        fun createKeyframes(
            depth: Int,//关键帧总数量
            firstValue: Float,
            secondValue: Float,
            action: Function4<Int, Int, Float, Float, Any?>//关键帧动画lambda
        ): Array<Keyframe>? {
            // An even depth is refused, so there is always a middle frame at fraction 0.5, such as
            // index 2 of 5. The null return is reached only if Failures.throwIllegalArgument
            // returns.
            if (depth % 2 == 0) {
                Failures.throwIllegalArgument("周期型动画关键帧总数量,必须为奇数")
                return null
            }
            val keyFrames = mutableListOf<Keyframe>()

            val range = 1f / (depth - 1)//每一帧所代表的下标偏移量
            (0 until depth).forEach { index ->
                val fraction = index * range//当前帧 针对整体动画所代表的下标偏移量
                // action may return any type, but the result is cast to Number before conversion,
                // so anything else fails the cast; an Int result such as 3 becomes 3f.
                val value = (action.invoke(index, depth, firstValue, secondValue) as Number).toFloat()
                keyFrames.add(Keyframe.ofFloat(fraction, value))
            }

            return keyFrames.toTypedArray()
        }

        /**
         * The message names the runtime class of element, so the caller learns which kind of
         * JsonElement actually arrived in place of the expected one.
         */
        @JvmStatic
        fun throwUnexpectedElement(expected: String, element: JsonElement) {
            throw IllegalArgumentException("Element " + element::class + " is not a " + expected)
        }

        /**
         * Returns 2 if an AVC decoder covers the reference performance point, 1 if decoders only
         * report other performance points, and 0 otherwise.
         */
        @JvmStatic
        fun checkAvcPerformance(secure: Boolean): Int {
            // normalizeMimeType maps the string to Media3's canonical form before the Format is
            // built. getAlternativeCodecMimeType may add decoders of a second MIME type to the
            // candidates.
            try {
                val builder = FormatBuilder()
                builder.setSampleMimeType(MediaTypes.normalizeMimeType("video/avc"))
                val format = builder.build()
                val mimeType = format.sampleMimeType
                if (mimeType != null) {
                    // secure selects decoders for protected content, and the third argument false
                    // does not require tunneling support.
                    val decoders = CodecSelector.getDecoderInfos(mimeType, secure, false)
                    val alternativeMimeType = CodecSelector.getAlternativeCodecMimeType(format)
                    val alternativeDecoders = if (alternativeMimeType == null) {
                        ImmutableList.of<CodecInfo>()
                    } else {
                        CodecSelector.getDecoderInfos(alternativeMimeType, secure, false)
                    }
                    val listBuilder = ImmutableList.builder<CodecInfo>()
                    listBuilder.addAll(decoders)
                    listBuilder.addAll(alternativeDecoders)
                    val allDecoders = listBuilder.build()
                    // The first decoder that reports any performance points decides the result. It
                    // gives 2 if one of its points covers the default point and 1 otherwise,
                    // without looking at later decoders. Decoders without capabilities or points
                    // are skipped.
                    for (i in 0 until allDecoders.size) {
                        if ((allDecoders.get(i) as CodecInfo).capabilities != null) {
                            val videoCapabilities = (allDecoders.get(i) as CodecInfo).capabilities
                                ?.videoCapabilities
                            if (videoCapabilities != null) {
                                // supportedPerformancePoints exists on the platform from API 29.
                                // Only DecoderQueryException is caught here, and it leads to 0.
                                val supportedPerformancePoints = videoCapabilities.supportedPerformancePoints
                                if (supportedPerformancePoints != null && !supportedPerformancePoints.isEmpty()) {
                                    // PerformancePoints.init() runs before defaultPoint() each
                                    // time a decoder with points is examined.
                                    PerformancePoints.init()
                                    val point = PerformancePoints.defaultPoint()
                                    for (j in 0 until supportedPerformancePoints.size) {
                                        if (supportedPerformancePoints[j].covers(point)) {
                                            return 2
                                        }
                                    }
                                    return 1
                                }
                            }
                        }
                    }
                }
            } catch (e: CodecException) {
            }
            return 0
        }

        /**
         * Walks down the focus tree from target. Ordinal 0 or 2 of its focus state returns target
         * itself, and ordinal 3 returns null. Ordinal 1 searches its descendants depth-first,
         * recursing into each FocusTargetNode it meets and returning the first non-null result.
         */
        @JvmStatic
        fun findActiveFocusNode(target: FocusTargetNode): FocusTargetNode? {
            val ordinal = target.focusState().ordinal
            when (ordinal) {
                0, 2 -> return target
                1 -> {
                    val self = target.node
                    // An unattached node has no children to visit, so this case goes to
                    // Failures.throwIllegalState.
                    if (!self.isAttached) {
                        Failures.throwIllegalState("visitChildren called on an unattached node")
                        return null
                    }
                    // branches is an explicit stack that starts with a 16-slot array. It is seeded
                    // with the node's own child chain, or with its layout node's children when
                    // there is no child.
                    val branches = MutableVector(arrayOfNulls<ModifierNode>(16))
                    val child = self.child
                    if (child == null) {
                        NodeTraversal.addLayoutNodeChildren(branches, self)
                    } else {
                        branches.add(child)
                    }
                    while (branches.isNotEmpty()) {
                        val popped = branches.removeAt(branches.size - 1) as ModifierNode
                        // 0x400 marks focus target nodes
                        if ((popped.aggregateChildKindSet and 0x400) == 0) {
                            NodeTraversal.addLayoutNodeChildren(branches, popped)
                            continue
                        }
                        var node: ModifierNode? = popped
                        // Only the first node in the chain that carries the bit is examined, and
                        // the break below ends the walk along the chain after it. Deeper targets
                        // are reached through the recursion.
                        while (node != null) {
                            if ((node.kindSet and 0x400) != 0) {
                                var stack: MutableVector<ModifierNode>? = null
                                var current: ModifierNode? = node
                                while (current != null) {
                                    // A nested FocusTargetNode is searched recursively. A null
                                    // result lets the walk continue with the next pending node.
                                    if (current is FocusTargetNode) {
                                        val found = findActiveFocusNode(current)
                                        if (found != null) {
                                            return found
                                        }
                                    } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                        // A DelegatingNode is expanded in place. With exactly one
                                        // matching delegate, the loop continues on that delegate
                                        // directly. With two or more, the first delegate and every
                                        // later one are pushed onto stack and current is cleared.
                                        var delegate = current.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x400) != 0) {
                                                count++
                                                if (count == 1) {
                                                    current = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                                    }
                                                    if (current != null) {
                                                        stack.add(current)
                                                        current = null
                                                    }
                                                    stack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    // When nothing was expanded in place, the next node comes from
                                    // NodeTraversal.pop(stack). stack stays null until a second
                                    // matching delegate is found.
                                    current = NodeTraversal.pop(stack)
                                }
                                break
                            }
                            node = node.child
                        }
                    }
                    return null
                }

                3 -> return null
                else -> {
                    f3_2.b()
                    return null
                }
            }
        }

        /**
         * Reports value's class as a subtype not registered for serializer's base class. It uses
         * the simple name when there is one, and the class's toString otherwise, as for anonymous
         * classes.
         */
        @OptIn(kotlinx.serialization.InternalSerializationApi::class)
        @JvmStatic
        fun failCast(serializer: PolymorphicSerializerBase<*>, encoder: Encoder, value: Any) {
            encoder.serializersModule
            val baseClass = serializer.baseClass
            val valueClass = value::class
            val name = valueClass.simpleName
            PolymorphicErrors.throwSubtypeNotRegistered(name ?: valueClass.toString(), baseClass)
            throw NullPointerException()
        }

        /**
         * Bounds are measured in the coordinate space of the root found by
         * CoordinateUtils.findRoot, with clipping off, so parts of the node outside its ancestors'
         * bounds still count. A node without a coordinator gets Rect.Zero.
         */
        @JvmStatic
        fun focusRect(target: FocusTargetNode): Rect {
            val coordinator = target.coordinator
            if (coordinator != null) {
                return CoordinateUtils.findRoot(coordinator).localBoundingBoxOf(coordinator, false)
            }
            return Rect.Zero
        }

        /**
         * Unlike libraryVersionComponent, this declares Context as a required dependency and uses
         * SampleLimiter(9, name, extractor) as the factory.
         */
        @JvmStatic
        fun libraryVersionComponentFromContext(name: String, extractor: f3_2): Component<*> {
            val builder = Component.builder(LibraryVersion::class.java)
            builder.c = 1
            builder.a(Dependency.required(Context::class.java))
            builder.f = SampleLimiter(9, name, extractor)
            return builder.b()
        }

        /**
         * Searches target's descendants in the same order as findActiveFocusNode but without
         * recursion. It returns the first attached FocusTargetNode whose focus state ordinal is 0,
         * 1 or 2, and null when target is unattached or no such node exists. The search does not
         * go below a chain in which a focus node was found.
         */
        @JvmStatic
        fun findActiveChild(target: FocusTargetNode): FocusTargetNode? {
            val self = target.node
            val attached = self.isAttached
            if (attached) {
                if (!attached) {
                    Failures.throwIllegalState("visitChildren called on an unattached node")
                    return null
                }
                val branches = MutableVector(arrayOfNulls<ModifierNode>(16))
                val child = self.child
                if (child == null) {
                    NodeTraversal.addLayoutNodeChildren(branches, self)
                } else {
                    branches.add(child)
                }
                while (branches.isNotEmpty()) {
                    val popped = branches.removeAt(branches.size - 1) as ModifierNode
                    // 0x400 marks focus target nodes
                    if ((popped.aggregateChildKindSet and 0x400) == 0) {
                        NodeTraversal.addLayoutNodeChildren(branches, popped)
                        continue
                    }
                    var node: ModifierNode? = popped
                    while (node != null) {
                        if ((node.kindSet and 0x400) != 0) {
                            var stack: MutableVector<ModifierNode>? = null
                            var current: ModifierNode? = node
                            while (current != null) {
                                // A target that is unattached, or whose ordinal lies outside 0 to
                                // 2, is passed over and the walk goes on.
                                if (current is FocusTargetNode) {
                                    val focusNode: FocusTargetNode = current
                                    if (focusNode.node.isAttached) {
                                        val ordinal = focusNode.focusState().ordinal
                                        if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                            return focusNode
                                        }
                                    }
                                } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                    var delegate = current.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x400) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = NodeTraversal.pop(stack)
                            }
                            break
                        }
                        node = node.child
                    }
                }
            }
            return null
        }

        /**
         * The match ignores case, so "TRUE" and "False" parse. "1", "yes" and the content of
         * JsonNull give null.
         */
        @JvmStatic
        fun parseBoolean(jsonPrimitive: JsonPrimitive): Boolean? {
            val content = jsonPrimitive.content
            return when {
                content.equals("true", ignoreCase = true) -> true
                content.equals("false", ignoreCase = true) -> false
                else -> null
            }
        }

        /**
         * Serves color state lists from a cache keyed by Resources and Theme, and inflates XML
         * ones on a miss.
         */
        @JvmStatic
        fun getColorStateList(context: Context, resId: Int): ColorStateList? {

            val resources = context.resources
            val theme: Resources.Theme? = context.theme

            val key = ResourceKey(resources, theme)
            // The lookup runs under ResourceCache.lock, but inflation below runs outside it. Two
            // threads that miss at the same time may therefore both inflate, and both append.
            val cached = synchronized(ResourceCache.lock) {
                val colorStateListCache = ResourceCache.colorCache[key]
                if (colorStateListCache != null && colorStateListCache.size() > 0) {
                    val entry = colorStateListCache[resId]
                    if (entry != null) {
                        // An entry is reused only if it was made under an equal Configuration and
                        // the same theme, with a theme hash of 0 standing for no theme. Otherwise
                        // it is stale and removed, so a rotation or a theme change forces a fresh
                        // inflate.
                        if (entry.configuration.equals(resources.configuration) &&
                            (theme == null && entry.themeHash == 0 ||
                                theme != null && entry.themeHash == theme.hashCode())
                        ) {
                            return@synchronized entry.colorStateList
                        }
                        colorStateListCache.remove(resId)
                    }
                }
                null
            }
            if (cached != null) {
                return cached
            }

            // One TypedValue per thread is reused across calls. getValue with resolveRefs true
            // follows references to the final value, and throws Resources.NotFoundException for an
            // unknown id.
            var value = ResourceCache.tlsValue.get()
            if (value == null) {
                value = TypedValue()
                ResourceCache.tlsValue.set(value)
            }
            resources.getValue(resId, value, true)

            var csl: ColorStateList? = null
            // Color integers are not inflated from XML
            val type = value.type
            // Any type outside the color-int range, such as a string naming an XML file, is parsed
            // with getXml. An inflation error is logged and leaves csl null.
            if (type < TypedValue.TYPE_FIRST_COLOR_INT || type > TypedValue.TYPE_LAST_COLOR_INT) {
                val parser = resources.getXml(resId)
                try {
                    csl = ColorStateListInflater.inflate(resources, parser, theme)
                } catch (e: Exception) {
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e)
                }
            }

            // Only a list inflated successfully is cached. Color ints and failed inflations go to
            // ColorLoader.loadDefault instead and are never stored.
            if (csl != null) {
                // A key seen for the first time gets a new SparseArray, and append replaces any
                // entry with the same resId.
                synchronized(ResourceCache.lock) {
                    val colorCache = ResourceCache.colorCache
                    var colorStateListCache = colorCache[key]
                    if (colorStateListCache == null) {
                        colorStateListCache = SparseArray<CachedColor>()
                        colorCache[key] = colorStateListCache
                    }
                    colorStateListCache.append(
                        resId,
                        CachedColor(csl!!, key.resources.configuration, theme),
                    )
                }
            } else {
                // Leave it to the framework
                csl = ColorLoader.loadDefault(resources, resId, theme)
            }

            return csl
        }

        /**
         * Unlike getDrawable above, this goes through AppCompatDrawableManager's shared instance
         * rather than ContextCompat.
         */
        @JvmStatic
        fun getDrawableCompat(context: Context, resId: Int): Drawable? {
            return DrawableManager.get().getDrawable(context, resId)
        }

        /**
         * Returns true only when target has a coordinator whose layout node passes C() and, read
         * again through target.coordinator, passes B(). A missing coordinator or layout node gives
         * false.
         */
        @JvmStatic
        fun isLayoutNodeReady(target: FocusTargetNode): Boolean {
            val coordinator = target.coordinator
            if (coordinator != null) {
                val layoutNode = coordinator.layoutNode
                if (layoutNode != null && layoutNode.C()) {
                    val currentCoordinator = target.coordinator
                    if (currentCoordinator != null) {
                        val currentLayoutNode = currentCoordinator.layoutNode
                        if (currentLayoutNode != null && currentLayoutNode.B()) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * Several WebFeature entries may share one name. The name counts as supported when any of
         * them is supported by the framework or by the WebView.
         */
        @JvmStatic
        fun isFeatureSupported(name: String): Boolean {
            val features = Collections.unmodifiableSet(WebFeature.allFeatures)
            val matching = HashSet<WebFeature>()
            for (feature in features) {
                if (feature.featureName.equals(name)) {
                    matching.add(feature)
                }
            }
            if (!matching.isEmpty()) {
                for (feature in matching) {
                    if (!feature.isSupportedByFramework() && !feature.isSupportedByWebView()) {
                        continue
                    }
                    return true
                }
                return false
            }
            // An unknown name goes to f3_2.f with the message, and false is returned if that call
            // returns.
            f3_2.f("Unknown feature " + name)
            return false
        }

        /**
         * From API 33 no permission prompt is shown. Sequence2Activity gets the system photo
         * picker with default request options, and every other class gets a document picker
         * limited to video/mp4. Below API 33 the media permissions are requested first, and
         * MultiPickerLauncher receives requestCode, the activity and the class.
         */
        @JvmStatic
        fun requestVideoPermission(requestCode: Int, appCompatActivity: AppCompatActivity, activityClass: Class<*>) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // mediaPaths starts empty and is handed to PickedUriHandler2 together with the
                // target class and the activity.
                val mediaPaths = ArrayList<Uri>()
                if (activityClass == Sequence2Activity::class.java) {
                    val onPicked = PickedUriHandler2(mediaPaths, activityClass, appCompatActivity)
                    ActivityResults.register(
                        appCompatActivity,
                        ActivityResultContracts.PickMultipleVisualMedia(requestCode),
                        ActivityResultCallback<List<Uri>> { onPicked.handle(it) }
                    ).launch(PickVisualMediaRequest())
                    return
                }
                // 限视频
                val onPicked = LambdaDispatcher(18, appCompatActivity, activityClass)
                ActivityResults.register(
                    appCompatActivity,
                    ActivityResultContracts.OpenMultipleDocuments(),
                    ActivityResultCallback<List<Uri>> { onPicked.invoke(it) }
                ).launch(arrayOf("video/mp4"))
                return
            }
            PermissionRequester.requestMediaPermissions(
                appCompatActivity,
                intArrayOf(0, 2),
                MultiPickerLauncher(requestCode, appCompatActivity, activityClass)
            )
        }

        /**
         * Out-of-range values are clamped before rounding, so 3e9 gives Int.MAX_VALUE and -3e9
         * gives Int.MIN_VALUE. Inside the range Math.round rounds half up, so 2.5 gives 3 and -2.5
         * gives -2.
         */
        @JvmStatic
        fun roundDoubleToInt(value: Double): Int {
            if (!value.isNaN()) {
                // Anything above 2147483647, even 2147483647.3, returns Int.MAX_VALUE here instead
                // of being rounded.
                if (value > 2.147483647E09) {
                    return Int.MAX_VALUE
                }
                if (value < -2.147483648E09) {
                    return Int.MIN_VALUE
                }
                return Math.round(value).toInt()
            }
            Failures.throwIllegalArgument("Cannot round NaN value.")
            return 0
        }

        /**
         * Math.round on a Float already saturates, so 1e10f gives Int.MAX_VALUE without an
         * explicit range check; only NaN needs handling.
         */
        @JvmStatic
        fun roundFloatToInt(value: Float): Int {
            if (!value.isNaN()) {
                return Math.round(value)
            }
            Failures.throwIllegalArgument("Cannot round NaN value.")
            return 0
        }
    }

    /**
     * Tries the transition alpha first. The first NoSuchMethodError turns transitionAlphaAvailable
     * off for every instance, and from then on only View.alpha is set.
     */
    open fun setAlpha(view: View, alpha: Float) {
        if (transitionAlphaAvailable) {
            try {
                ViewAlphaCompat.setTransitionAlpha(view, alpha)
                return
            } catch (e: NoSuchMethodError) {
                transitionAlphaAvailable = false
            }
        }
        view.alpha = alpha
    }

    /**
     * Reads the transition alpha while it is available. Once either alpha method has seen a
     * NoSuchMethodError, it falls back to View.alpha.
     */
    open fun getAlpha(view: View): Float {
        if (transitionAlphaAvailable) {
            try {
                return ViewAlphaCompat.getTransitionAlpha(view)
            } catch (e: NoSuchMethodError) {
                transitionAlphaAvailable = false
            }
        }
        return view.alpha
    }
}
