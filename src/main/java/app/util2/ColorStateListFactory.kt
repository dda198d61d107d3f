/*
 * Collects unrelated static helpers in the companion of an abstract callback class. The largest
 * group decodes protocol-buffer wire bytes. Each reader takes a byte array and a start position
 * and returns the position just past what it consumed, or 0 after a reported failure. Decoded
 * values and the current nesting depth are left in fields of a shared z51 holder, so callers pass
 * both the returned position and the same holder into the next call. Other helpers build
 * ColorStateLists and ripple backgrounds from parallel color and state arrays, pack pairs of ints
 * or floats into one Long, decode bitmaps with downsampling and EXIF rotation, load themed
 * drawables behind a process-wide fallback flag, build clipped media items and instantiate Glide
 * modules by class name. Subclasses supply the abstract event, error and state members at the end.
 */
package app.util2

import androidx.core.graphics.drawable.DrawableCompat as ColorUtils
import core.util.Event
import core.util.EventHolder
import dispatch.ItemGroup
import app.compat.ResourceUtils
import async.CoroutineStarter
import checks.Failures
import adsexo.ArrayBackedList
import adsexo.BaseImmutableList
import adsexo.ClippingConfiguration
import adsexo.ClippingProperties
import adsexo.LiveConfiguration
import adsexo.LiveConfigurationBuilder
import adsexo.LocalConfiguration
import adsexo.MediaItem
import adsexo.MediaMetadata
import adsexo.RequestMetadata
import adsexo.TimeUtils
import async.ResultHolder
import compat.res.ThemedContext
import constraints.LongPacking
import constraints.PackedOffset
import constraints.PackedSize
import constraints.TextRanges
import errors.ExceptionUtils
import model.Segment
import reflectref.ClassRef
import reflectref.ClassifierRef
import reflectref.NullableDescriptor
import colors.ColorKit
import androidx.core.content.res.ResourcesCompat as ThemedResources
import compat.res.TypedValueCache
import drawables.DrawableResolver
import errors.RangeErrors
import geometry.Offsets
import bridge.Guards
import okhttp3.Protocol
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.media3.exoplayer.ExoPlayer
import content.DrawableLoader
import kotlin.coroutines.Continuation
import image.ExifReader
import text.Strings

import android.content.Context
import com.bumptech.glide.module.GlideModule
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Build
import android.text.InputFilter
import android.view.MotionEvent

import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.google.android.gms.internal.ads.yt
import com.google.android.gms.internal.ads.z51
import com.google.android.gms.internal.play_billing.g1_2
import com.google.android.gms.internal.play_billing.h2_2
import com.google.android.gms.internal.play_billing.n2
import com.google.android.gms.internal.play_billing.r2_2
import com.google.android.gms.internal.play_billing.t1_2

import java.io.ByteArrayInputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.Collections

import kotlin.math.max

/**
 * Has no instance fields; the only mutable state shown is the static resourceCompatEnabled flag in
 * the companion, and subclasses provide the abstract members plus optional overrides of the three
 * load callbacks.
 */
abstract class ColorStateListFactory {

    /** The emoji font metadata has loaded (emoji2's MetadataRepoLoaderCallback). */
    open fun onLoaded(metadata: Any?) {}

    /** The emoji font metadata failed to load. */
    open fun onFailed(error: Throwable?) {}

    /**
     * Forwards to onFailed, so a subclass that overrides only onFailed handles both failure
     * callbacks; overriding this one separates them.
     */
    open fun onLoadFailed(error: Throwable?) = onFailed(error)

    //伴生
    companion object{

        // ---- aliases used across the app ----

        @JvmStatic
        fun create(colors: IntArray, states: IntArray): ColorStateList? = createColorStateList(colors, states)

        // Uses one color for every state; unlike create(colors, states), this path never returns
        // null.
        @JvmStatic
        fun fromColor(color: Int): ColorStateList = ColorStateList.valueOf(color)

        // Takes the same arguments as createRippleDrawable and forwards them unchanged, so it
        // returns null in the same cases.
        @JvmStatic
        fun createRipple(colors: IntArray, states: IntArray, drawable: Drawable?, rippleColor: Int): RippleDrawable? =
            createRippleDrawable(colors, states, drawable, rippleColor)

        /**
         * A touch-feedback background: a ripple of [color] over [content] (bounded by the view when
         * there is no content). The mask is the Kotlin default-argument mask of the compiled call.
         */
        @JvmStatic
        @JvmOverloads
        fun createBackground(color: Int, content: Drawable? = null, mask: Int = 0): Drawable =
            RippleDrawable(ColorStateList.valueOf(color), content, if (content == null) ColorDrawable(Color.WHITE) else null)

        // Forwards unchanged to createBackground, so the result is always a RippleDrawable.
        @JvmStatic
        fun create(color: Int, content: Drawable?, mask: Int): Drawable = createBackground(color, content, mask)

        // Forwards exactly like create(color, content, mask).
        @JvmStatic
        fun createRoundedBackground(color: Int, content: Drawable?, mask: Int): Drawable = createBackground(color, content, mask)

        /** A media item for the file at [path], clipped to [startMs]..[endMs]. */
        @JvmStatic
        fun clippedItem(path: String, startMs: Long, endMs: Long): androidx.media3.common.MediaItem =
            androidx.media3.common.MediaItem.Builder()
                .setUri(path)
                .setClippingConfiguration(
                    androidx.media3.common.MediaItem.ClippingConfiguration.Builder()
                        .setStartPositionMs(startMs)
                        .setEndPositionMs(endMs)
                        .build()
                )
                .build()

        // Start goes in the high 32 bits and end in the low 32, e.g. textRange(3, 7) =
        // 0x0000000300000007; negative values take packIntRange's failure path.
        @JvmStatic
        fun textRange(start: Int, end: Int): Long = packIntRange(start, end)

        /** Resumes [continuation] once with the player's duration as soon as it is known (see resumeWithFirstFrameTime). */
        @JvmStatic
        fun resumeIfReady(player: ExoPlayer, resumedFlag: kotlin.jvm.internal.Ref.BooleanRef, continuation: Continuation<Long>) =
            resumeWithFirstFrameTime(player, resumedFlag, continuation)
        // Shared by every call to loadCompatDrawable. It starts true and is set false once the
        // themed loader hits NoClassDefFoundError, after which every later call goes straight to
        // the ResourcesCompat fallback. @Volatile makes that switch visible across threads.
        @JvmField
        @Volatile
        var resourceCompatEnabled = true
        //创建波纹
        @JvmStatic
        fun createRippleDrawable(
            colors: IntArray,
            states: IntArray,
            drawable: Drawable?,
            rippleColor: Int
        ): RippleDrawable? {
            // 获取底层的颜色变化的列表
            val colorList: ColorStateList? = createColorStateList(colors, states)
            // colorList is null when the two arrays differ in size. Only the drawable == null
            // branch rejects that case itself; the tinting branch passes colorList on as it is.
            // The ripple is created with a null mask, so it is masked against its content layers.
            var dd = drawable

            // Without a drawable, the content layers are built from the arrays as a
            // StateListDrawable with one ColorDrawable per state. For example, colors [grey,
            // white] with states [state_pressed, 0] give grey while pressed and white otherwise,
            // because the first matching entry wins and a spec of 0 matches any state.
            if (dd == null) {
                // 判断颜色和状态的长度是否一致
                if (colors.size != states.size) {
                    Failures.fail("\u5fc5\u987b\u8bbe\u7f6e\u989c\u8272\u503c,\u4e14\u989c\u8272\u548c\u72b6\u6001\u7684\u6570\u91cf\u5fc5\u987b\u5bf9\u5e94")
                    return null
                } else {
                    // 如果 drawable 为空，使用默认的
                    dd = StateListDrawable().apply {
                        for (i in colors.indices) {
                            // Each state value becomes its own one-element spec, so an entry
                            // matches on that single state, and the order of the arrays sets the
                            // match priority.
                            addState(intArrayOf(states[i]), ColorDrawable(colors[i]))
                        }
                    }
                }
            } else {
                // 进行一次着色操作
                ColorUtils.setTintList(dd, colorList)
            }
            // 创建一个新的 RippleDrawable
            return RippleDrawable(ColorStateList.valueOf(rippleColor), dd, null)
        }

        // Always throws a RuntimeException that names clazz and keeps cause, so control never
        // returns to the caller.
        @JvmStatic
        fun throwGlideModuleError(clazz: Class<*>?, cause: ReflectiveOperationException) {
            throw RuntimeException(
                "Unable to instantiate GlideModule implementation for $clazz",
                cause
            )
        }

        // Reads attr from the fixed style android.R.style.Animation_Activity, not from the
        // context's theme, and returns the resource id it refers to, or -1 when that style does
        // not set attr.
        @JvmStatic
        fun getHighlightColor(context: Context, attr: Int): Int {
            val values = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            val value = values.getResourceId(0, -1)
            // The TypedArray is recycled only after the id has been read, since it must not be
            // accessed once recycled.
            values.recycle()
            return value
        }

        // Rebuilds four packed bounds through ResourceUtils.createConstraints. With direction 1
        // they go in as min width, max width, min height and max height. With any other value the
        // height pair is passed first, which swaps the two axes.
        @JvmStatic
        fun flipPackedOffset(direction: Int, offset: Long): Long {
            return if (direction == 1) {
                ResourceUtils.createConstraints(
                    LongPacking.minWidth(offset),
                    LongPacking.maxWidth(offset),
                    LongPacking.minHeight(offset),
                    LongPacking.maxHeight(offset)
                )
            } else {
                ResourceUtils.createConstraints(
                    LongPacking.minHeight(offset),
                    LongPacking.maxHeight(offset),
                    LongPacking.minWidth(offset),
                    LongPacking.maxWidth(offset)
                )
            }
        }

        // Builds the media item from its component classes directly. Start and end are converted
        // from milliseconds to microseconds with TimeUtils.msToUs before they go into the clipping
        // builder. The media id is the empty string, and the metadata, request metadata and live
        // settings are empty defaults.
        @JvmStatic
        fun buildClippedMediaItem(uri: Uri, startMs: Long, endMs: Long): MediaItem {
            val clippingBuilder = yt(1)
            val startUs = TimeUtils.msToUs(startMs)
            // The non-negativity test on the converted start is passed to c_2.P before the start
            // is stored.
            com.bumptech.glide.c_2.P(startUs >= 0L)
            clippingBuilder.a = startUs
            clippingBuilder.b(TimeUtils.msToUs(endMs))
            val clippingConfiguration = ClippingConfiguration(clippingBuilder)
            val emptyIterator = BaseImmutableList.EMPTY_ITERATOR
            val emptyList = ArrayBackedList.EMPTY
            val streamKeys = Collections.EMPTY_LIST
            val subtitleConfigurations = ArrayBackedList.EMPTY
            val liveConfigurationBuilder = LiveConfigurationBuilder()
            val requestMetadata = RequestMetadata.EMPTY
            val clippingUpon = clippingConfiguration.buildUpon()
            val localConfiguration = LocalConfiguration(
                uri, null, null, streamKeys, subtitleConfigurations, null, -9223372036854775807L
            )
            return MediaItem(
                "",
                ClippingProperties(clippingUpon),
                localConfiguration,
                LiveConfiguration(liveConfigurationBuilder),
                MediaMetadata.EMPTY,
                requestMetadata
            )
        }

        @JvmStatic
        fun invokeWithOffsetMotionEvent(
            pointerEvent: ItemGroup,
            offset: Long,
            block: Function1<MotionEvent, Any?>,
            consume: Boolean,
        ) {
            // The MotionEvent is taken from the ItemGroup's internalEvent payload; a missing
            // internalEvent and a null event both lead to the failure branch below.
            val motionEvent = pointerEvent.internalEvent?.let {
                (it.payload as EventHolder).event as MotionEvent?
            }
            if (motionEvent == null) {
                Failures.fail("The PointerEvent receiver cannot have a null MotionEvent.")
                return
            }

            // The original action is saved so that a consume = true call, which shows the block
            // ACTION_CANCEL, can put it back afterwards.
            val action = motionEvent.action
            if (consume) {
                motionEvent.action = MotionEvent.ACTION_CANCEL
            }
            // The same MotionEvent object is edited in place. It is shifted by minus the offset so
            // block sees coordinates relative to that offset: a touch at (120, 80) with offset
            // (100, 50) reaches block as (20, 30). The two lines after the call undo both the
            // shift and the action change, so later users of the event see it unchanged.
            motionEvent.offsetLocation(-Offsets.x(offset), -Offsets.y(offset))
            block.invoke(motionEvent)
            motionEvent.offsetLocation(Offsets.x(offset), Offsets.y(offset))
            motionEvent.action = action
        }

        /** 读取一个长度前缀的字节段 */
        @JvmStatic
        fun parseLengthDelimitedBytes(data: ByteArray, offset: Int, out: z51):Int{
            // Reads a varint length at offset, then checks it against the bytes left after the
            // length. For example, data [0x03, x, y, z] from offset 0 gives length 3 starting at 1
            // and returns 4, the position after the payload. The payload goes into out.c, while
            // out.a still holds the length.
            val i = readVarint32(data, offset, out)
            val n = out.a

            //检查消息长度是否为负数
            if (n < 0) {
                // A length varint with its high bit set decodes to a negative Int. It is rejected
                // here, before the size comparison below, so that comparison only sees
                // non-negative lengths.
                com.applovin.impl.sdk.ad.g_2.w("CodedInputStream encountered an embedded string or message which claimed to have negative size.")
                return 0
            }

            //检查buffer是否有空间
            if (n > data.size - i) {
                com.applovin.impl.sdk.ad.g_2.w("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
                return 0
            }

            // An empty payload stores g1_2.c instead of calling g1_2.i with a zero length.
            if (n == 0) {
                out.c = g1_2.c
                return i
            }

            // 将这段字节包装起来
            out.c = g1_2.i(i, n, data)
            return (i + n)
        }

        // Assembles four bytes, lowest first, masking each with 0xff to undo sign extension; e.g.
        // bytes 0x78 0x56 0x34 0x12 give 0x12345678. offset through offset + 3 must lie inside
        // data, or indexing throws.
        @JvmStatic
        fun readLittleEndianInt(offset: Int, data: ByteArray): Int {
            return ((data[offset  ].toInt() and 0xff)) or
                    ((data[offset + 1].toInt() and 0xff) shl 8) or
                    ((data[offset + 2].toInt() and 0xff) shl 16) or
                    ((data[offset + 3].toInt() and 0xff) shl 24)
        }

        // 将值转为List,直到读到了一个非预期的标签
        @JvmStatic
        fun parseRepeatedMessage(parser: n2, tag: Int,
                                 data: ByteArray, offset: Int,
                                 endPos: Int, res: t1_2,
                                 out: z51)
        : Int {
            //创建新消息
            val msg = parser.a()
            // 将源字节数组转为新的消息
            val pos0 = parseNestedMessage(msg, parser, data, offset, endPos, out)
            // The first element is parsed without reading a tag, so offset must point just past
            // the first element's tag, at its length prefix. Each parsed message goes through
            // parser.b, is stored in out.c and is appended to res.
            parser.b(msg)
            out.c = msg
            //将消息添加到结果
            res.add(msg)

            // Repeats while the next tag equals tag. When a different tag is read, pos still holds
            // the position before that tag, so the caller can read that tag again itself; pos1
            // from the failed match is dropped.
            var pos = pos0
            while (pos < endPos) {
                val pos1 = readVarint32(data, pos, out)
                if (tag != out.a) {
                    break
                }
                val m = parser.a()
                val p = parseNestedMessage(m, parser, data, pos1, endPos, out)
               parser.b(m)
                out.c = m
                res.add(m)
                pos = p
            }
            return pos
        }

        @JvmStatic
        fun parsePackedVarints(
           /** 源数据 */
            data: ByteArray,
            /** 需要处理的起始偏移 */
            pos0: Int,
            /** 结果池 */
            result: t1_2,
            out: z51
        )
                : Int {
            // Reads a length prefix, then decodes varints until the consumed bytes reach that
            // length, passing each value to r1_2.b. result must be an r1_2, or the cast throws.
            // For example, [0x03, 0x01, 0x96, 0x01] gives limit 4 and values 1 and 150.
            val cast = result as com.google.android.gms.internal.play_billing.r1_2
            var pos = readVarint32(data, pos0, out)
            val limit = out.a + pos
            while (pos < limit) {
                // 逐个读取变长编码的值
                pos = readVarint32(data, pos, out)
                cast.b(out.a)
            }
            // Ending exactly on limit is success. Overshooting means the last varint ran past the
            // declared length, which is reported and answered with 0.
            if (pos == limit) {
                return pos
            }
            com.applovin.impl.sdk.ad.g_2.w("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
            return 0
        }

        /**
         * 读取给定 tag 的字段，并存入 [unknownFields]。
         */
        @JvmStatic
        fun skipField(
            tag: Int,
            data: ByteArray,
            offset: Int,
            endPos: Int,
            unknownFields: r2_2,
            state: z51
        ): Int {
            // The field number is tag ushr 3, and a zero field number goes to the else branch. The
            // low three bits select the wire type and so how many bytes follow: 0 is a varint, 1
            // is eight fixed bytes, 2 is a length-prefixed block, 3 is a group closed by a
            // matching end tag, and 5 is four fixed bytes. Each branch records the value under tag
            // in unknownFields and returns the position after it.
            if (tag ushr 3 != 0) {
                when (tag and 7) {
                    0 -> {
                        // The 64-bit value is read from state.b, not state.a.
                        val i = readVarint64(data, offset, state)
                        unknownFields.c(tag, state.b)
                        return i
                    }
                    1 -> {
                        unknownFields.c(tag, readLittleEndianLong(offset, data))
                        return offset + 8
                    }
                    2 -> {
                        val i = readVarint32(data, offset, state)
                        val i4: Int = state.a
                        if (i4 < 0) {
                            com.applovin.impl.sdk.ad.g_2.w("CodedInputStream encountered an embedded string or message which claimed to have negative size.")
                        } else {
                            //看看byteBuffer是否有位置
                            if (i4 > data.size - i) {
                                com.applovin.impl.sdk.ad.g_2.w("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
                            } else {
                                // 放入一个bytes对象
                                if (i4 == 0) {
                                    unknownFields.c(tag, g1_2.c)
                                } else {
                                    unknownFields.c(tag, g1_2.i(i, i4, data))
                                }
                                return (i + i4)
                            }
                        }
                        return 0
                    }
                    // For a group, the end tag keeps the field number and sets wire type 4; e.g.
                    // field 2 has start tag 0x13 and end tag 0x14. Nested fields are collected
                    // into a fresh r2_2 from r2_2.b(), which is stored as a whole under tag once
                    // the end tag is found.
                    3->{
                        // 查找结束tag
                        val endTag = (tag and 7.inv()) or 4
                        val unknown = r2_2.b()
                        // state.d is the nesting depth shared with parseNestedMessage and
                        // parseMessageWithDepthCheck. It is raised here and lowered after the
                        // loop, so groups and nested messages count toward the same limit of 100.
                        val depth = state.d + 1
                        state.d = depth

                        // Prevent malicious recursion from running out of stack space.
                        if (depth >= 100) {
                            com.applovin.impl.sdk.ad.g_2.w("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
                            return 0
                        }

                        var j = offset
                        var nestedTag = 0
                        // Recurses through skipField for every nested field until the end tag
                        // appears. Running out of bytes first leaves nestedTag unequal to endTag,
                        // which fails below.
                        while (j < endPos) {
                            j = readVarint32(data, j, state)
                            nestedTag = state.a
                            if (nestedTag == endTag) {
                                break
                            }
                            j = skipField(nestedTag, data, j, endPos, unknown, state)
                        }
                        state.d = state.d - 1
                        if (j > endPos || nestedTag != endTag) {
                            com.applovin.impl.sdk.ad.g_2.w("Failed to parse the message.")
                            return 0
                        }
                        // 放入unknownSet对象
                        unknownFields.c(tag, unknown)
                        return j
                    }
                    5 -> {
                        unknownFields.c(tag, readLittleEndianInt(offset, data))
                        return offset + 4
                    }
                }
                // Wire types 4, 6 and 7 have no branch and reach this same failure report.
                com.applovin.impl.sdk.ad.g_2.w("Protocol message contained an invalid tag (zero).")
                return 0
            } else {
                com.applovin.impl.sdk.ad.g_2.w("Protocol message contained an invalid tag (zero).")
                return 0
            }
        }

        /** Read an unbounded number of repeated Int32s.  */
        @JvmStatic
        fun parseRepeatedVarint32(
            firstTag: Int,
            data: ByteArray,
            pos0: Int,
            limit: Int,
            result: t1_2,
            out: z51
            ):Int{
            // Works like parseRepeatedMessage, but for plain varints: pos0 points at the first
            // value, just after its tag. Each later element must repeat firstTag, and the first
            // other tag stops the loop with pos left before it. For example, with firstTag 0x08,
            // bytes [0x05, 0x08, 0x07, 0x10] read from 0 give 5 and 7 and return 3, where tag 0x10
            // starts.
            val cast = result as com.google.android.gms.internal.play_billing.r1_2
            var pos =readVarint32(data, pos0, out)
            cast.b(out.a)
            while (pos < limit) {
                val pos1 = readVarint32(data, pos, out)
                if (firstTag != out.a) {
                    break
                }
                pos=  readVarint32(data, pos1, out)
                cast.b(out.a)
            }
            return pos
        }

        /** Read an `int64` varint from [data].  */
        @JvmStatic
        fun readVarint64(data:ByteArray,post:Int,out :z51):Int{
            // A first byte with its top bit clear is the whole value. Otherwise seven bits are
            // taken from each byte, lowest group first, up to the first byte without the top bit.
            // For example, 0xAC 0x02 gives 0x2C or (2 shl 7) = 300 and returns post + 2. The
            // result goes to out.b.
            var x: Long
            val b = data[post].toLong()
            var i2 = post + 1
            if (b >= 0L) {
                out.b= b
                return i2
            }
            var b2 = data[i2]
            i2 = post + 2
            var shift = 7
            // The second byte is folded in before the loop, so the loop starts at shift 7 and runs
            // only when a third byte follows.
            x = (b and 0x7fL) or ((b2.toLong() and 0x7fL) shl 7)
            while (b2 < 0) {
                b2 = data[i2]

                //多加7
                shift += 7
                x = x or ((b2.toLong() and 0x7fL) shl shift)
                i2 = i2 + 1
            }

            out.b= x
            return i2
        }

        /**
         * 带嵌套深度校验地解析一条消息，返回解析停止的位置。
         */
        @JvmStatic
        fun parseMessageWithDepthCheck(message: Any,
                                       parser: n2,
                                       data: ByteArray,
                                       offset: Int,
                                       limit: Int,
                                       tag: Int,
                                       out: z51): Int {
            // Raises the shared depth in out.d before delegating to h2_2.t and lowers it
            // afterwards, so nested calls see the true depth. At 100 or more, it reports excessive
            // nesting and returns 0 without calling the parser. parser must be an h2_2, or the
            // cast throws. On success, out.c holds message and the returned value is the position
            // t returned.
            val meta =parser as h2_2

            //深度校验
            val depth: Int =out.d+1
            out.d=depth
            if (depth < 100) {
                val i: Int = meta.t(message, data,offset, limit, tag, out)
                out.d= out.d -1
                out.c= message
                return i
            }
            com.applovin.impl.sdk.ad.g_2.w("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
            return 0
        }

        /** 读取长度前缀，并在深度校验下把这段字节解析进 [message]。 */
        @JvmStatic
        fun parseNestedMessage(message: Any,
                               parser: n2,
                               data: ByteArray,
                               offset: Int,
                               limit: Int,
                               out: z51): Int {
            // Decodes the length prefix inline: a non-negative first byte is the length itself,
            // otherwise readVarint32Slow continues from the next byte. The length must be
            // non-negative and fit between pos and limit. The slice from pos to pos + length then
            // goes to parser.e under the depth limit of 100 in out.d. The method returns that
            // slice end whatever parser.e consumed; e.g. a prefix byte 0x05 at offset gives offset
            // + 6.
            var pos = offset + 1
            var length = data[offset].toInt()
            if (length < 0) {
                pos = readVarint32Slow(length, data, pos, out)
                length = out.a
            }
            if (length >= 0 && length <= limit - pos) {
                if (++out.d < 100) {
                    val end = pos + length
                    parser.e(message, data, pos, end, out)
                    out.d--
                    out.c = message
                    return end
                }
                com.applovin.impl.sdk.ad.g_2.w("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
            } else {
                com.applovin.impl.sdk.ad.g_2.w("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
            }
            return 0
        }

        /**
         * 从 [data] 读取一个 varint，结果存入 [out]，返回下一个读取位置。
         */
        @JvmStatic
        fun readVarint32(data: ByteArray, position: Int, out: z51): Int {
            // Fast path for the common single-byte case: a byte with its top bit clear, 0 to 127,
            // is the value itself. Longer encodings go to readVarint32Slow with the first byte
            // already consumed.
            val b1 = data[position]
            if (b1 >= 0L) {
                out.a= b1.toInt()
                return position + 1
            }
            return readVarint32Slow(b1.toInt(), data, position + 1, out)
        }

        // Continues a varint whose first byte, oneByte, had its top bit set, taking seven payload
        // bits from each byte; e.g. 0x96 0x01 gives 0x16 or (1 shl 7) = 150. The fifth byte is
        // shifted by 28 without masking, so only its low four bits stay in the Int. For example,
        // -1 written in ten bytes (nine 0xFF, then 0x01) decodes to -1 and returns after all ten
        // bytes.
        @JvmStatic
        fun readVarint32Slow(
            oneByte: Int,
            data: ByteArray,
            position: Int,
            out: z51
        ): Int {
            var p = position
            var result = oneByte and 0x7f
            val b1 = data[p++]

            if (b1 >= 0L) {
                result = result or (b1.toInt() shl 7)
                out.a= result
                return p
            } else {
                result = result or ((b1.toInt() and 0x7f) shl 7)
            }

            val b2 = data[p++]
            if (b2 >= 0L) {
                result = result or (b2.toInt() shl 14)
                out.a= result
                return p
            } else {
                result = result or ((b2.toInt() and 0x7f) shl 14)
            }


            val b3 = data[p++]
            if (b3 >= 0L) {
                result = result or (b3.toInt() shl 21)
                out.a= result
                return p
            } else {
                result = result or ((b3.toInt() and 0x7f) shl 21)
            }

            val b4 = data[p++]
            result = result or (b4.toInt() shl 28)
            if (b4 >= 0L) {
                out.a= result
                return p
            }

            // Bytes after the fifth carry only bits above 32, so they are read just to find where
            // the varint ends.
            while (true) {
                val b = data[p++]
                if (b >= 0L) {
                    break
                }
            }

            out.a= result
            return p
        }


        // Works like readLittleEndianInt, with eight bytes and Long masks, taking the position
        // first and the array second; post through post + 7 must be in range.
        @JvmStatic
        fun readLittleEndianLong(post: Int , x: ByteArray): Long {
            return ((x[post  ].toLong() and 0xffL))        or
                    ((x[post + 1].toLong() and 0xffL) shl 8)  or
                    ((x[post + 2].toLong() and 0xffL) shl 16) or
                    ((x[post + 3].toLong() and 0xffL) shl 24) or
                    ((x[post + 4].toLong() and 0xffL) shl 32) or
                    ((x[post + 5].toLong() and 0xffL) shl 40) or
                    ((x[post + 6].toLong() and 0xffL) shl 48) or
                    ((x[post + 7].toLong() and 0xffL) shl 56)
        }


        /**
         * Pack (width, height) in a long
         *
         * @param width the width component
         * @param height the height component
         * @return a Long packing both width and height
         */
        @JvmStatic
        fun packSizeFloats(width: Float, height: Float): Long {
            // Stores the raw IEEE bits, with width in the high half and height in the low half;
            // e.g. (1f, 2f) gives 0x3F800000_40000000. Masking height with 0xFFFFFFFF stops a
            // negative height's sign extension from overwriting the width bits.
            val widthBits = width.toRawBits().toLong()
            val packedValue = (height.toRawBits().toLong() and 0xFFFFFFFF) or (widthBits shl 32)
            val stability = PackedSize.stability
            return packedValue
        }

        @JvmStatic
        fun packOffsetFloats(x: Float, y: Float): Long {
            // Uses the same layout as packSizeFloats, with x high and y low; toRawBits keeps NaN
            // bit patterns as they are.
            val xBits = x.toRawBits().toLong()
            val packedValue = (y.toRawBits().toLong() and 0xFFFFFFFF) or (xBits shl 32)
            val stability = PackedOffset.stability
            return packedValue
        }

        /**
         * Pack (start, end) in a long
         *
         * @param start the start component
         * @param end the end component
         * @return a Long packing both start and end
         */
        @JvmStatic
        fun packIntRange(start: Int, end: Int): Long {
            // Both ends must be non-negative, and a negative start is reported first even when end
            // is also negative. Start fills the high 32 bits and end the low 32; e.g. (5, 2) packs
            // to 0x0000000500000002, and nothing requires start <= end.
            if (start >= 0) {
                if (end >= 0) {
                    val stability = TextRanges.stability
                    val startBits = start.toLong()
                    val endBits = end.toLong() and 0xFFFFFFFF
                    return (startBits shl 32) or endBits
                }
                RangeErrors.fail("end cannot be negative. [start: ", start, ", end: ", end, 93)
                return 0L
            }
            RangeErrors.fail("start cannot be negative. [start: ", start, ", end: ", end, 93)
            return 0L
        }

        /**
         * Resumes [continuation] once with the player's first frame time, as soon as that time is set.
         *
         * @param player The [ExoPlayer] instance.
         * @param resumedFlag Marks whether [continuation] has already been resumed.
         * @param continuation The [Resumable] to be resumed with the first frame time.
         */
        @JvmStatic
         fun resumeWithFirstFrameTime(
            player: ExoPlayer,
            resumedFlag: kotlin.jvm.internal.Ref.BooleanRef,
            continuation: Continuation<Long>,
        ) {
            // player.duration stays at media3's TIME_UNSET value, -9223372036854775807, until the
            // duration is known, so calls before then do nothing. The flag makes the first
            // successful call the only one that resumes, because a Continuation may be resumed
            // only once. That same call releases player, so the player must not be used after it.
            val firstFrameTimeUs = player.duration
            if (!resumedFlag.element && firstFrameTimeUs != -9223372036854775807L) {
                resumedFlag.element = true
                continuation.resumeWith(Result.success(firstFrameTimeUs))
                player.release()
            }
        }

        // Sets the layer's shape and clips the drawn content to it.
        @JvmStatic
        fun Modifier.withGraphicsLayer(block: Shape): Modifier {
            return this.graphicsLayer(shape = block, clip = true)
        }

        // Clips to the default shape of graphicsLayer.
        @JvmStatic
        fun Modifier.withDefaultGraphicsLayer(): Modifier {
            return this.graphicsLayer(clip = true)
        }

        //选中与按下时颜色的列表
        @JvmStatic
        fun createCheckedColorStateList(backgroundColor: Int): ColorStateList? {
            // States and colors pair up by index, and the first matching spec wins. Checked gives
            // the full color, and pressed without checked gives the color at half its alpha (255
            // shr 1 = 127 for an opaque color). The trailing 0 spec matches every other state and
            // gives 0, fully transparent.
            val states = intArrayOf(
                android.R.attr.state_checked,
                android.R.attr.state_pressed,
                0
            )
            val colors = intArrayOf(
                backgroundColor,
                //半透明
                ColorKit.withAlpha(backgroundColor, Color.alpha(backgroundColor) shr 1),
                0
            )
            return createColorStateList(colors, states)
        }
        //按着颜色
        @JvmStatic
        fun createPressedColorStateList(backgroundColor: Int): ColorStateList? {
            // Pressed gives ColorKit.shade(backgroundColor, 0.1f), and the 0 spec is the fallback
            // that returns the color unchanged.
            val state = intArrayOf(android.R.attr.state_pressed,
                0
            )
            val colors = intArrayOf(
                //按下颜色0.1
                ColorKit.shade(backgroundColor, 0.1f),
                backgroundColor
            )
            return createColorStateList(colors, state)
        }

        // 创建ColorStateList,为不同的状态定义颜色
        @JvmStatic
        fun createColorStateList(colors: IntArray, states: IntArray): ColorStateList? {
            // 判断颜色和状态的长度是否一致
            if (colors.size != states.size) {
                Failures.fail("\u5fc5\u987b\u8bbe\u7f6e\u989c\u8272\u503c,\u4e14\u989c\u8272\u548c\u72b6\u6001\u7684\u6570\u91cf\u5fc5\u987b\u5bf9\u5e94")
                return null
            }

            // Each state becomes a one-element spec, so states [state_pressed, 0] become specs
            // {pressed} and {0}. ColorStateList picks the first spec that matches, so array order
            // is the priority and a 0 entry catches every state, hiding any entries after it.
            return ColorStateList(Array(states.size) { intArrayOf(states[it]) }, colors)
        }

        // 从字节数组中加载并解码一个图片
        @JvmStatic
        @Throws(IOException::class)
        fun decodeBitmapWithOrientation(data: ByteArray, dataLength: Int, opt: BitmapFactory.Options?, maxSize: Int): Bitmap {
            // With maxSize -1 the bitmap is decoded at full size using opt as given. Any other
            // maxSize triggers a bounds-only pass and a power-of-two inSampleSize, and opt is
            // created when null. The result is then rotated upright from its EXIF orientation.
            var options = opt
            if (maxSize != -1) {
                if (options == null) {
                    options = BitmapFactory.Options()
                }
                //解码压缩，目的就是减少图片本身占用的内存
                options.inJustDecodeBounds = true
                // With inJustDecodeBounds set, this pass fills only outWidth and outHeight and
                // decodes no pixels.
                BitmapFactory.decodeByteArray(data, 0, dataLength, options)
                var maxValue = max(options.outWidth, options.outHeight)
                //计算压缩比
                options.inJustDecodeBounds = false
                options.inSampleSize = 1
                // Halves the longest side until it is at most maxSize. For example, 4000x3000 with
                // maxSize 1000 goes 4000, 2000, 1000 and ends with inSampleSize 4, a 1000x750
                // bitmap.
                while (maxValue > maxSize) {
                    options.inSampleSize *= 2
                    maxValue /= 2
                }
            }
            //生成缩放后的bitmap
            val bitmap = BitmapFactory.decodeByteArray(data, 0, dataLength, options)
            // inSampleSize is reset after decoding, so a caller-supplied options object that is
            // used again decodes at full size.
            options?.inSampleSize = 1

            if (bitmap == null) {
                throw ExceptionUtils.withMessage(IllegalStateException(), "Could not decode image data")
            }

            // EXIF data is read from the whole byte array, not just the first dataLength bytes
            // used for decoding.
            val reader = ByteArrayInputStream(data).use { inputStream ->
                ExifReader(inputStream)
            }

            //读取图片旋转角度
            val degree = when (reader.readOrientation()) {
                // EXIF orientation codes 3 and 4 map to 180, 5 and 8 to 270, and 6 and 7 to 90;
                // codes 1, 2 and unknown values leave the bitmap as decoded.
                3, 4 -> 180
                8, 5 -> 270
                7, 6 -> 90
                else -> 0
            }

            return if (degree != 0) {
                val matrix = Matrix()
                matrix.postRotate(degree.toFloat()) // 旋转角度
                // Returns a new rotated bitmap, whose width and height are swapped relative to the
                // decoded one for 90 and 270.
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false) //加载新图片
            }else{
                bitmap
            }
        }

        //创建波纹,可以根据某些背景创建相同样式的波纹,内部自带了按着颜色
        @JvmStatic
        fun createShapeRipple(boxColor: Int,
                              shape: GradientDrawable?,
                              shapeType: Int)
        : RippleDrawable?{
            // 基于传入的颜色生成按下时的颜色
            val rippleColor = ColorKit.shade(boxColor, 0.2f)

            //标志位 8 置位时不使用背景
            val sourceShape  = if ((shapeType and 8) != 0){
                null
            }else{
                shape
            }

            // The pressed state and the ripple both use boxColor shaded by 0.2, and other states
            // use boxColor. When sourceShape is null, as with bit 8 set (e.g. shapeType 9), the
            // layers are plain ColorDrawables in these two colors. Otherwise the shape is tinted
            // with the same pressed/normal list.
            return createRippleDrawable(
                // 按钮状态
                intArrayOf(
                   //按着颜色
                    rippleColor,
                    boxColor
                ),
                //状态
                intArrayOf(
                    android.R.attr.state_pressed,
                    0
                ),
                sourceShape,
                //波纹颜色
                rippleColor
            )
        }

        // Gives a cubic ease-in-out from 0 to valueChange over totalTime, with no start offset
        // added. The first half accelerates and the second mirrors it: totalTime 2 and valueChange
        // 10 give 0.625 at currentTime 0.5, 5 at 1 and 10 at 2. A currentTime past totalTime keeps
        // following the cubic, and totalTime 0 makes times infinite or NaN.
        @JvmStatic
        fun easeInOutCubic(currentTime: Float, valueChange: Float, totalTime: Float): Float =
           currentTime.let {
                val times = it / (totalTime / 2)
                val half = valueChange / 2

                if (times < 1) {
                    half * times * times * times + 0.0f
                } else {
                    val shifted = times - 2
                    (shifted * shifted * shifted + 2) * half + 0.0f
                }
            }

        /** Returns the protocol identified by `protocol`.  */
        @JvmStatic
        fun toProtocol(protocol: String): Protocol? {
            // Matches the exact, case-sensitive identifiers; anything else, including an uppercase
            // spelling, goes to Guards.fail and then returns null.
            return when {
                protocol.equals("http/1.0")-> Protocol.HTTP_1_0
                protocol.equals("http/1.1") -> Protocol.HTTP_1_1
                protocol.equals("h2_prior_knowledge") -> Protocol.H2_PRIOR_KNOWLEDGE
                protocol.equals("h2") -> Protocol.HTTP_2
                protocol.equals("spdy/3.1") -> Protocol.SPDY_3
                protocol.equals("quic") -> Protocol.QUIC
                else -> {
                    Guards.fail("Unexpected protocol: $protocol")
                    null
                }
            }
        }

        // Peels NullableDescriptor wrappers recursively down to a ClassRef, and any other
        // classifier gives null.
        @JvmStatic
        fun unwrapJavaClass(classifier: ClassifierRef): kotlin.jvm.internal.ClassReference? =
            when (classifier) {
                is ClassRef -> classifier.classReference
                is NullableDescriptor -> {
                    unwrapJavaClass(classifier.original)
                }
                else -> null
            }

//加载形状
        @JvmStatic
        fun loadCompatDrawable(
            packageContext: Context,
            contextForResources: Context,
            iconRes: Int,
            themeToApply: Resources.Theme?,
        ): Drawable? {
            // Tries the themed loader while resourceCompatEnabled is true. NoClassDefFoundError
            // turns the flag off for the whole process and falls through, and a missing resource
            // also falls through. IllegalStateException is rethrown when both contexts share a
            // package name, and otherwise answered by DrawableLoader without a theme. The final
            // fallback uses themeToApply or, when that is null, the resource context's own theme.
            try {
                if (resourceCompatEnabled) {
                    return loadThemedDrawable(contextForResources, iconRes, themeToApply)
                }
            } catch (e: NoClassDefFoundError) {
                resourceCompatEnabled = false
            } catch (e: IllegalStateException) {
                if (packageContext.packageName == contextForResources.packageName) {
                    throw e
                }
                return DrawableLoader.getDrawable(contextForResources, iconRes)
            } catch (_: Resources.NotFoundException) {
            }
            val theme = themeToApply ?: contextForResources.theme
            val resources = contextForResources.resources
            val typedValueCache = TypedValueCache.cache
            return ThemedResources.getDrawable(resources, iconRes, theme)
        }


        // True unless the system property enable.ffmpeg.kit.test.mode is set to any value.
        @JvmStatic
        fun isNotTestMode() = System.getProperty("enable.ffmpeg.kit.test.mode") == null

        //创建结果容器并绑定执行块
        @JvmStatic
        fun createSubject(
            debugLambda: Function2<Any?, Any?, Any?>,
        ): ResultHolder =
            ResultHolder().let { subject ->
                subject.nextStep = CoroutineStarter.createUnintercepted(
                    subject,
                    subject,
                    debugLambda,
                )
                subject
            }

        //加载形状
        @JvmStatic
        fun loadThemedDrawable(
            context: Context,
            drawableResId: Int,
            theme: Resources.Theme?,
        ): Drawable? =
            DrawableResolver.resolve(
                if (theme != null) {
                    //自定义主题
                    ThemedContext(context).also {
                        // With a theme, the context is wrapped in a ThemedContext that carries
                        // that theme and the configuration of the theme's resources, so the
                        // drawable resolves against both. Without a theme, context is used as it
                        // is.
                        it.overrideTheme = theme
                        it.applyConfiguration(theme.resources.configuration)
                    }
                } else {
                    context
                },
                drawableResId
            )


        //加载安卓原生库
        @JvmStatic
        fun loadNativeLibrary(libName: String) {
            // In test mode nothing is loaded. Otherwise a failed System.loadLibrary is rethrown as
            // an Error whose message lists the brand, model, device, API level and the ABI lists,
            // keeping the UnsatisfiedLinkError as its cause.
            if (isNotTestMode()) {
                try {
                    System.loadLibrary(libName)
                } catch (e: UnsatisfiedLinkError) {
                    throw Error(
                        Strings.concat(
                            "FFmpegKit failed to start on ",
                            "brand: " + Build.BRAND + ", model: " + Build.MODEL + ", device: " + Build.DEVICE +
                                ", api level: " + Build.VERSION.SDK_INT + ", abis: " + FFmpegKitConfig.a(Build.SUPPORTED_ABIS) +
                                ", 32bit abis: " + FFmpegKitConfig.a(Build.SUPPORTED_32_BIT_ABIS) + ", 64bit abis: " +
                                FFmpegKitConfig.a(Build.SUPPORTED_64_BIT_ABIS),
                            "."
                        ),
                        e
                    )
                }
            }
        }



        // There are three kinds of failure. An unknown class name gives IllegalArgumentException.
        // A class with no accessible no-argument constructor, or one whose constructor fails, goes
        // through throwGlideModuleError. An instance that is not a GlideModule gives
        // RuntimeException.
        @JvmStatic
        fun instantiateGlideModule(className: String): GlideModule {
            val clazz: Class<*>
            try {
                //按名称加载类
                clazz = Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }

            val module: Any
            try {
                module = clazz.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                throwGlideModuleError(clazz, e)
                throw NullPointerException() // Should never happen, the line above always throws.
            } catch (e: IllegalAccessException) {
                throwGlideModuleError(clazz, e)
                throw NullPointerException()
            } catch (e: NoSuchMethodException) {
                throwGlideModuleError(clazz, e)
                throw NullPointerException()
            } catch (e: InvocationTargetException) {
                throwGlideModuleError(clazz, e)
                throw NullPointerException()
            }

            if (module !is GlideModule) {
                throw RuntimeException("Expected instanceof GlideModule, but found: $module")
            }
            return module
        }

        // Compares by identity (===), not equals, and removes only the first such entry. When none
        // is found, index stays -1, which is outside list.indices, so the list is left unchanged.
        @JvmStatic
        fun removeListenerInstance(list: MutableList<Any>, bounds: Segment){
            var index = -1
            for ((i, listener )in list.withIndex()) {
                if (listener === bounds) {
                    index = i
                    break
                }
            }
            if (index in list.indices) {
                list.removeAt(index)
            }
        }
    }

    abstract fun onEvent(event: Event)

    abstract fun onError(t: Throwable)

    abstract fun setAnimating(value: Boolean)

    abstract val isEmptyState: Boolean

    abstract fun applyInputFilters(filterResults: Array<InputFilter>) :Array<InputFilter>

    abstract fun setWrapping(value: Boolean)


}
