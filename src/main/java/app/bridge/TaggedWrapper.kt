/*
 * Packs many small, unrelated callbacks and helpers into one class, where the constructor chosen
 * fixes type and decides what data holds and what count means. A JSON reader walks a lexer stored
 * in data, using count as the current object nesting depth and switching to heap-based recursion
 * when that depth reaches 200. Two variable-length integer readers add the bytes they consume to
 * count, and a char buffer uses count as its fill length until it is handed back to a shared pool.
 * The billing, ads, animation, loader and image callbacks each cast data to the object their role
 * needs and use count as a width, retry counter, quality, limit or index.
 */
package app.bridge

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcel
import android.util.Base64OutputStream
import android.util.JsonWriter
import android.view.View

import com.google.android.gms.internal.ads.a90
import com.google.android.gms.internal.ads.ae_2
import com.google.android.gms.internal.ads.ca_2
import com.google.android.gms.internal.ads.ed_2
import com.google.android.gms.internal.ads.fs
import com.google.android.gms.internal.ads.fx
import com.google.android.gms.internal.ads.i4_2
import com.google.android.gms.internal.ads.iq0
import com.google.android.gms.internal.ads.lg0
import com.google.android.gms.internal.ads.m9_2
import com.google.android.gms.internal.ads.n11
import com.google.android.gms.internal.ads.to
import com.google.android.gms.internal.ads.vw0
import com.google.android.gms.internal.ads.xk0
import com.google.android.gms.internal.ads.z0_2
import com.google.android.gms.internal.ads.z9_2
import com.google.android.gms.internal.ads.zd_2
import com.google.android.gms.internal.play_billing.c4
import com.google.android.gms.internal.play_billing.u_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior

import accessibility.ViewCommand

import adutil.AdLog
import adutil.JsonHelper
import adutil.JsonPayload

import anim.AnimationVector
import anim.Easing
import anim.MotionVector
import anim.TweenSpec
import anim.VectorAnimSpec

import bytes.BytesResource

import codes.CodeNames

import common.IndexedTask
import common.ParsableBytes
import common.Util

import engine.Resource

import extractor.InputSource
import extractor.PieceListener

import format.SizeCalc

import intlist.IntList

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.Locale
import java.util.PriorityQueue

import jsonbuf.CharArrayPool

import jsontree.JsonList
import jsontree.JsonMap
import jsontree.JsonNode
import jsontree.JsonNullValue
import jsontree.JsonScalar
import jsontree.JsonSettings
import jsontree.JsonText

import lexer.JsonLexer

import loader.PieceEntry
import loader.PieceLoader
import loader.TrackerTask

import logging.Logs

import options.Options

import playback.LoadEvent
import playback.LoadEventListener

import results.ResultSlot

import services.Services

import store.BillingHub

import transcode.Transcoder

/**
 * Each interface method casts data to the type its own role needs, so calling one on a wrapper
 * built for another role fails with ClassCastException.
 */
class TaggedWrapper : vw0, Continuation<Any, Any>, ViewCommand, Transcoder, PieceListener, ConnectionListener, JsonPayload, VectorAnimSpec, LoadEventListener {

    /**
     * Fixed by the constructor; a few methods branch on it (4, 12, 19, 22), while the rest assume
     * their own role without checking.
     */
    @JvmField
    val type: Int

    /**
     * Role-specific target, such as a lexer, buffer, builder, listener or loader; methods cast it
     * without checks.
     */
    @JvmField
    var data: Any? = null

    /**
     * Role-specific integer: nesting depth, bytes read, pad width, retry count, JPEG quality,
     * queue limit or char length, depending on type.
     */
    @JvmField
    var count: Int = 0

    constructor(i1: Int, b1: Byte) {
        this.type = i1
        // Type 9 gets the 8-byte buffer readVarLongStream reads into, type 11 the JPEG format and
        // quality 100 that compressBitmap uses, and every other type the lg0 buffer that
        // readVarLong uses.
        when (i1) {
            9 -> {
                this.data = ParsableBytes(8)
            }
            11 -> {
                this.data = Bitmap.CompressFormat.JPEG
                this.count = 100
            }
            else -> {
                this.data = lg0(8)
            }
        }
    }

    /**
     * Makes the same three assignments as the next constructor; only the parameter order differs.
     */
    constructor(o: Any?, i1: Int, i2: Int) {
        this.type = i2
        this.data = o
        this.count = i1
    }

    constructor(i1: Int, o: Any?, i2: Int) {
        this.type = i2
        this.count = i1
        this.data = o
    }

    constructor(i1: Int, c1: Char) {
        this.type = i1
    }

    /**
     * Type 10 prepares the builder appendKeyValue writes into, with count as the key column width;
     * any other type gets the zd_2 used by computeBase64Hash, with count as the priority queue's
     * capacity.
     */
    constructor(b1: Int, i1: Int) {
        this.type = i1
        when (i1) {
            10 -> {
                this.data = StringBuilder()
                this.count = b1
            }
            else -> {
                this.data = zd_2(2)
                this.count = b1
            }
        }
    }

    /**
     * Type 23 keeps only the lexer; count starts at 0 and tracks object depth while reading.
     */
    constructor(settings: JsonSettings, lexer: JsonLexer) {
        this.type = 23
        this.data = lexer
    }

    /**
     * Dispatches on the next token: 1 and 0 are literals (quoted and unquoted), 6 opens an object
     * and 8 opens an array; anything else fails. Each object raises count on entry and lowers it
     * on the way out, so count equals the current object depth.
     */
    fun readJsonValue(): JsonNode {
        val lexer = this.data as JsonLexer
        val x = lexer.peekToken().toInt()
        if (x == 1) {
            return readJsonLiteral(true)
        }
        if (x == 0) {
            return readJsonLiteral(false)
        }
        if (x == 6) {
            val result: JsonNode
            this.count += 1
            // At exactly depth 200 the object is handed to runSuspendedValue so deep input does
            // not overflow the thread stack; below that it is read by plain recursion.
            if (this.count != 200) {
                var n = lexer.expectToken(6).toInt()
                if (lexer.peekToken().toInt() == 4) {
                    lexer.fail("Unexpected leading comma")
                }
                val map: MutableMap<String, JsonNode> = LinkedHashMap()
                // Reads key, colon, value triples; a comma continues, the end-of-object token
                // ends, and any other token fails. A duplicate key keeps its first position in the
                // LinkedHashMap but takes the last value.
                while (lexer.hasValue()) {
                    val key = lexer.readString()
                    lexer.expectToken(5)
                    map.put(key, readJsonValue())
                    n = lexer.nextToken().toInt()
                    if (n == 4) {
                        continue
                    }
                    if (n != 7) {
                        lexer.fail("Expected end of the object or comma")
                    }
                    break
                }
                // n still being the opening token means the loop never ran, so the object was
                // empty and its closing token is consumed here; a comma here means the object
                // ended with a trailing comma.
                if (n == 6) {
                    lexer.expectToken(7)
                } else if (n == 4) {
                    lexer.fail("Unexpected trailing comma")
                }
                result = JsonMap(map)
            } else {
                result = runSuspendedValue()
            }
            // Runs on both branches so a sibling object read after this one starts at the right
            // depth.
            this.count -= 1
            return result
        }
        if (x != 8) {
            lexer.fail("Cannot begin reading element, unexpected token: $x")
        }
        return readJsonArray()
    }

    /**
     * count stays at 200 during this call, so nested objects are read through readObjectDeep via
     * callRecursive rather than through readJsonValue's object branch.
     */
    fun runSuspendedValue(): JsonNode {
        // Deeply nested objects are read on the heap instead of the call stack
        return DeepRecursiveFunction<Unit, JsonNode> {
            val lexer = data as JsonLexer
            if (lexer.peekToken().toInt() == 6) readObjectDeep() else readJsonValue()
        }.invoke(Unit)
    }

    /**
     * Mirrors readJsonValue's object branch, but each value is read by callRecursive, which keeps
     * its frames on the heap instead of the call stack.
     */
    suspend fun DeepRecursiveScope<Unit, JsonNode>.readObjectDeep(): JsonNode {
        val lexer = data as JsonLexer
        var n = lexer.expectToken(6).toInt()
        if (lexer.peekToken().toInt() == 4) {
            lexer.fail("Unexpected leading comma")
        }
        val map: MutableMap<String, JsonNode> = LinkedHashMap()
        while (lexer.hasValue()) {
            val key = lexer.readString()
            lexer.expectToken(5)
            map.put(key, callRecursive(Unit))
            n = lexer.nextToken().toInt()
            if (n == 4) {
                continue
            }
            if (n != 7) {
                lexer.fail("Expected end of the object or comma")
            }
            break
        }
        if (n == 6) {
            lexer.expectToken(7)
        } else if (n == 4) {
            lexer.fail("Unexpected trailing comma")
        }
        return JsonMap(map)
    }

    /**
     * nextToken consumes the opening bracket; the same empty, leading-comma and trailing-comma
     * rules as for objects apply, with 9 as the closing token.
     */
    fun readJsonArray(): JsonList {
        val lexer = this.data as JsonLexer
        var n = lexer.nextToken().toInt()
        if (lexer.peekToken().toInt() == 4) {
            lexer.fail("Unexpected leading comma")
        }
        val arrayList = ArrayList<JsonNode>()
        while (true) {
            if (!lexer.hasValue()) {
                break
            }
            arrayList.add(readJsonValue())
            n = lexer.nextToken().toInt()
            if (n != 4) {
                val z = n == 9
                val position = lexer.position
                if (!z) {
                    lexer.fail("Expected end of the array or comma", position)
                }
            }
        }
        if (n == 8) {
            lexer.expectToken(9)
        } else if (n == 4) {
            lexer.fail("Unexpected trailing comma")
        }
        return JsonList(arrayList)
    }

    /**
     * z true reads a quoted string and z false an unquoted one; only an unquoted null becomes
     * JsonNullValue, so a quoted "null" stays JsonText("null", true).
     */
    fun readJsonLiteral(z: Boolean): JsonScalar {
        val lexer = this.data as JsonLexer
        val m: String = if (!z) lexer.readLenientString() else lexer.readString()
        if (!z && m.equals("null")) {
            return JsonNullValue
        }
        return JsonText(m, z)
    }

    /**
     * A failed task yields false and sends nothing; on success, the request built from the task
     * result and the source bytes is stamped with count and sent via f, yielding true.
     */
    override fun then(task: Task<Any>): Any {
        if (!task.isSuccessful()) {
            return false
        }
        val i1 = this.count
        val source = this.data as z9_2
        val result = task.result as iq0
        val bytes = (source.b() as ca_2).d()
        val request = i4_2(result, bytes)
        request.b = i1
        request.f()
        return true
    }

    /**
     * Pads keys to the width in count: with count 10, key "abc" and value "v", the line is "abc",
     * seven spaces, then " = v \n". Keys at least count long are written without padding, and an
     * empty key writes just the value.
     */
    fun appendKeyValue(str: String, str2: String) {
        val i1 = this.count
        val sb = this.data as StringBuilder
        if (str.length == 0) {
            sb.append(str2 + " \n")
        } else if (str.length < i1) {
            // Padding is cut from a 100-space literal, so count may exceed the key length by at
            // most 100.
            sb.append(SizeCalc.builderOf(str).append("                                                                                                    ".subSequence(0, i1 - str.length)).append(" = ").append(str2).append(" \n").toString())
        } else {
            sb.append("$str = $str2 \n")
        }
    }

    override fun delegateSelect(l1: Long, start: MotionVector, end: MotionVector, velocity: MotionVector): MotionVector {
        return (this.data as fs).k(l1, start, end, velocity)
    }

    /**
     * count is the index of the piece that just finished; all tracker state is changed under the
     * tracker's lock.
     */
    override fun onPieceRead() {
        val loader = this.data as PieceLoader
        val i = this.count
        val tracker = loader.tracker
        synchronized(tracker) {
            com.bumptech.glide.c_2.Y(Util.contains(tracker.pieces, i))
            com.bumptech.glide.c_2.Y(tracker.currentIndex != -1)
            (tracker.pieces.get(i) as PieceEntry).done = true
            // Scans every piece; allDone is true only if each one is marked done.
            var z = true
            var i2 = 0
            while (true) {
                if (i2 >= tracker.pieces.size()) {
                    break
                } else if (!(tracker.pieces.valueAt(i2) as PieceEntry).done) {
                    z = false
                    break
                } else {
                    i2++
                }
            }
            tracker.allDone = z
            // When the current piece has nothing pending, the tracker advances if this piece was
            // the current one, and if all pieces are done the owner is told and the method returns
            // at once.
            if ((tracker.pieces.get(tracker.currentIndex) as PieceEntry).pending.isEmpty()) {
                if (i == tracker.currentIndex) {
                    tracker.advance()
                }
                if (z) {
                    tracker.owner.onAllPiecesDone()
                    return
                }
            }
            // A non-current piece with exactly one pending entry left schedules a TrackerTask on
            // the tracker's handler.
            if (i != tracker.currentIndex && (tracker.pieces.get(i) as PieceEntry).pending.size == 1) {
                tracker.handler.post(TrackerTask(tracker, 0), true)
            }
        }
    }

    override fun onViewTapped(view: View): Boolean {
        (this.data as BottomSheetBehavior<*>).I(this.count)
        // Returning true marks the tap as handled.
        return true
    }

    // Reads a length-prefixed variable-size integer; the position of the leading set bit gives the extra byte count
    fun readVarLongStream(input: InputSource): Long {
        // Example: a first byte 0x40 has its top set bit at mask 64, so one extra byte follows;
        // masking leaves 0, and a next byte 0x05 gives 5 while count grows by 2. A zero first byte
        // returns Long.MIN_VALUE and leaves count alone.
        val buffer = this.data as ParsableBytes
        var i3 = 0
        input.readFully(buffer.data, 0, 1, false)
        var i4 = buffer.data[0].toInt() and 255
        if (i4 == 0) {
            return Long.MIN_VALUE
        }
        var i5 = 128
        var i6 = 0
        while ((i4 and i5) == 0) {
            i5 = i5 shr 1
            i6++
        }
        i4 = i4 and i5.inv()
        // The buffer holds 8 bytes, so at most 7 extra bytes fit after the first.
        input.readFully(buffer.data, 1, i6, false)
        while (i3 < i6) {
            i4 = (i4 shl 8) + (buffer.data[i3 + 1].toInt() and 255)
            i3++
        }
        // count accumulates the bytes consumed across calls, so callers can track how far the
        // input has moved.
        this.count = i6 + 1 + this.count
        return i4.toLong()
    }

    override fun onBillingSetupFinished(outcome: BillingOutcome) {
        Logs.info("Billing", "与GP客户端成功建立连接，可以执行查询、购买操作了")
        // Only response code 0 is delivered as success; any other code delivers false.
        val slot = this.data as ResultSlot
        val z = outcome.code == 0
        Logs.deliver(slot, z)
    }

    override fun a(o: Any?) {
        // Type 4 ignores o and records a clock timestamp in the bundle under the name CodeNames
        // gives for count.
        if (this.type == 4) {
            val d: Bundle = ((this.data as fs).e as a90).d
            val key = CodeNames.nameOf(this.count)
            SizeCalc.putTimestamp(Services.instance.clock, d, key)
            return
        }
        val str = o as String
        val xk0 = this.data as xk0
        val u = this.count
        // For every other type, o must be a String; when xk0.a.i0 is false it goes straight to
        // xk0.c, otherwise it is wrapped with the URL, count and the current wall-clock time and
        // queued on the dispatcher.
        if (!xk0.a.i0) {
            xk0.c.a(str, xk0.a.x0, xk0.e, null)
            return
        }
        val pinger = xk0.d
        val url = xk0.b.b
        val ping = m9_2(url, str, u, System.currentTimeMillis())
        val dispatcher = pinger.a
        dispatcher.b(n11(dispatcher, ping, false, 22))
    }

    // Same varint layout as readVarLongStream, read through the ads input
    fun readVarLong(input: z0_2): Long {
        // Uses the same bit layout and count bookkeeping as readVarLongStream, reading through Z1
        // into the lg0 buffer set by the first constructor.
        val buffer = this.data as lg0
        input.Z1(buffer.a, 0, 1, false)
        var i = buffer.a[0].toInt() and 255
        if (i == 0) {
            return Long.MIN_VALUE
        }
        var i2 = 128
        var i3 = 0
        while ((i and i2) == 0) {
            i2 = i2 shr 1
            i3++
        }
        i = i and i2.inv()
        input.Z1(buffer.a, 1, i3, false)
        var i4 = 0
        while (i4 < i3) {
            i = (i shl 8) + (buffer.a[i4 + 1].toInt() and 255)
            i4++
        }
        this.count += i3 + 1
        return i.toLong()
    }

    override fun getTimeoutUs(start: MotionVector, end: MotionVector, velocity: MotionVector): Long {
        // count is taken as seconds: a count of 3 gives 3,000,000 microseconds.
        return this.count * 1000000L
    }

    /**
     * Writes "params": {"firstline": {"code": count}, ...}, followed by the map's entries through
     * JsonHelper, before closing params, so the caller must already have an object open.
     */
    override fun writeParams(jsonWriter: JsonWriter) {
        val i = this.count
        val map = this.data as Map<*, *>
        jsonWriter.name("params").beginObject()
        jsonWriter.name("firstline").beginObject()
        jsonWriter.name("code").value(i.toLong())
        jsonWriter.endObject()
        JsonHelper.writeMap(jsonWriter, map)
        jsonWriter.endObject()
    }

    override fun postCallback(event: LoadEvent) {
        val loader = this.data as PieceLoader
        // Defers handling of the event to the loader's executor instead of the calling thread.
        loader.executor.execute(IndexedTask(12, loader, event))
    }

    override fun toString(): String {
        // Type 12 prints four-character codes: each int is split big-endian into four ASCII bytes,
        // so 0x41424344 prints as "ABCD"; count is the major code and data the compatible list.
        if (this.type == 12) {
            val brands = this.data as IntList
            val arrayList = ArrayList<String>(brands.size)
            var i = 0
            while (i < brands.size) {
                val brand = brands.get(i)
                arrayList.add(String(byteArrayOf((brand shr 24).toByte(), (brand shr 16).toByte(), (brand shr 8).toByte(), brand.toByte()), StandardCharsets.US_ASCII))
                i++
            }
            val i3 = this.count
            val sb = StringBuilder("UnsupportedBrands{major=")
            sb.append(String(byteArrayOf((i3 shr 24).toByte(), (i3 shr 16).toByte(), (i3 shr 8).toByte(), i3.toByte()), StandardCharsets.US_ASCII))
            sb.append(", compatible=")
            sb.append(arrayList)
            sb.append("}")
            return sb.toString()
        }
        // Type 19 maps count 1 to BoundReached, 2 to Finished, and any other value to the text
        // null.
        if (this.type == 19) {
            val str2 = this.count
            val sb2 = StringBuilder("AnimationResult(endReason=")
            sb2.append(if (str2 == 1) "BoundReached" else if (str2 == 2) "Finished" else "null")
            sb2.append(", endState=")
            sb2.append(this.data as AnimationVector)
            sb2.append(')')
            return sb2.toString()
        }
        if (this.type == 22) {
            // Type 22 shows only the first count chars of the buffer, ignoring spare capacity.
            return String(this.data as CharArray, 0, this.count)
        }
        return super.toString()
    }

    /**
     * count is the number of reconnects already tried; at 0, 1 and 2 another connect is started
     * and count grows, so after three retries the method only logs.
     */
    override fun onBillingServiceDisconnected() {
        val sb = StringBuilder("与GP客户端连接失败，已重试")
        val i = this.count
        sb.append(i)
        sb.append("次，")
        sb.append(if (i < 3) "继续重试" else "已达最大重试次数：${i + 1}")
        Logs.info("Billing", sb.toString())
        if (this.count < 3) {
            BillingHub.client.connect(this)
            this.count++
        }
    }

    /**
     * Copies the array so later changes by the caller do not reach this wrapper; a null or empty
     * array shares IntList.EMPTY.
     */
    constructor(b1: Int, iArr: IntArray?) {
        this.type = 12
        this.count = b1
        val empty = IntList.EMPTY
        this.data = if (!iArr.isNullOrEmpty()) {
            val copy = iArr.copyOf(iArr.size)
            IntList(copy.size, copy)
        } else {
            empty
        }
    }

    /**
     * count keeps the same integer passed to TweenSpec, which getTimeoutUs multiplies by
     * 1,000,000.
     */
    constructor(b1: Int, easing: Easing) {
        this.type = 20
        this.count = b1
        val spec = TweenSpec(b1, easing)
        this.data = fs(spec)
    }

    /**
     * Type 13 wraps the slot that onBillingSetupFinished delivers to.
     */
    constructor(c1: ResultSlot) {
        this.type = 13
        this.data = c1
    }

    override fun m(e1: Throwable) {
        // Type 4 swallows the throwable; every other type reports it.
        if (this.type != 4) {
            Services.instance.reporter.report("BufferingUrlPinger.attributionReportingManager", e1)
        }
    }

    override fun delegateNext(l1: Long, start: MotionVector, end: MotionVector, velocity: MotionVector): MotionVector {
        return (this.data as fs).n(l1, start, end, velocity)
    }

    /**
     * Compresses with the format and quality held in data and count, then recycles the input
     * resource; compress must run first, since the bitmap comes from that resource.
     */
    override fun compressBitmap(resource: Resource, options: Options): Resource {
        val byteArrayOutputStream = ByteArrayOutputStream()
        (resource.get() as Bitmap).compress(this.data as Bitmap.CompressFormat, this.count, byteArrayOutputStream)
        resource.recycle()
        return BytesResource(byteArrayOutputStream.toByteArray())
    }

    fun requestBillingOverride(listener: c4): String {
        val client = this.data as BillingClientCore
        val i = this.count
        try {
            val service = client.overrideService!!
            val packageName = client.context.getPackageName()
            // count selects the operation name: 2 to 6 map to their own names, and any other
            // value, including 0 and 1, falls back to QUERY_PRODUCT_DETAILS_ASYNC.
            val str2 = if (i == 2) "LAUNCH_BILLING_FLOW" else if (i == 3) "ACKNOWLEDGE_PURCHASE" else if (i == 4) "CONSUME_ASYNC" else if (i == 5) "IS_FEATURE_SUPPORTED" else if (i == 6) "START_CONNECTION" else "QUERY_PRODUCT_DETAILS_ASYNC"
            val binder = OverrideResultBinder(listener)
            val proxy: ed_2 = service as com.google.android.gms.internal.play_billing.f_2
            val parcel: Parcel = proxy.e4()
            parcel.writeString(packageName)
            parcel.writeString(str2)
            // The parcel carries the package name, the operation name and a binder that passes the
            // result on to the listener.
            parcel.writeStrongBinder(binder)
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is read and the call does not
                // wait for the service; the finally recycles the parcel even if transact throws.
                proxy.b.transact(1, parcel, null, 1)
            } finally {
                parcel.recycle()
            }
        } catch (e: Exception) {
            // Any exception, including one from a null overrideService, records
            // BillingOutcomes.OVERRIDE_ERROR, logs it and answers the listener with 0, so it is
            // not left waiting.
            client.recordFailure(95, 28, BillingOutcomes.OVERRIDE_ERROR)
            u_2.i("BillingClientTesting", "An error occurred while retrieving billing override.", e)
            listener.a(0)
        }
        // The same label is returned whether or not the request went out.
        return "billingOverrideService.getBillingOverride"
    }

    /**
     * Lowercases every line with Locale.US, splits the joined text back into lines, and returns an
     * empty string when nothing is left.
     */
    fun computeBase64Hash(arrayList: ArrayList<String>): String {
        val builder = StringBuilder()
        val size = arrayList.size
        for (i in 0..<size) {
            builder.append(arrayList[i].lowercase(Locale.US))
            builder.append('\n')
        }
        val lines = builder.toString().split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var str = ""
        if (lines.size == 0) {
            return ""
        }
        val byteArrayOutputStream = ByteArrayOutputStream(4096)
        // Flags 10 combine Base64.NO_WRAP and Base64.URL_SAFE, so the output is one line using -
        // and _ instead of + and /.
        val base64OutputStream = Base64OutputStream(byteArrayOutputStream, 10)
        val limit = this.count
        // limit is the queue's initial capacity, so it must be at least 1 or PriorityQueue throws
        // IllegalArgumentException.
        val priorityQueue = PriorityQueue<ae_2>(limit, com.google.android.gms.internal.ads.c_2(5))
        for (line in lines) {
            val words = to.r(line, false)
            if (words.isNotEmpty()) {
                // Lines of six words or more produce one value per six-word window; shorter lines
                // produce a single value over all their words, and lines with no words are
                // skipped.
                if (words.size >= 6) {
                    var x2 = fx.x(6, words)
                    fx.u(limit, x2, fx.n(words, 0, 6), 6, priorityQueue)
                    var i3 = 1
                    // Rolling hash over six-word windows
                    while (i3 < words.size - 5) {
                        // Window starts run from 1 up to size minus 6, so with 8 words the loop
                        // handles starts 1 and 2 after the window at 0.
                        val outgoing = to.a(words[i3 - 1])
                        val incoming = to.a(words[i3 + 5])
                        val shingle = fx.n(words, i3, 6)
                        val power = fx.c(5, 16785407L)
                        val j = 1073807359L
                        // Works modulo j = 1073807359: the outgoing word's term times power is
                        // removed, adding j first keeps the difference non-negative, and the
                        // result is multiplied by 16785407.
                        val rolled = (x2 + j - (outgoing + 2147483647L) % j * power % j) % j * 16785407L % j
                        // Adding the incoming word's term gives the value of the window starting
                        // at i3.
                        x2 = ((incoming + 2147483647L) % j + rolled) % j
                        fx.u(limit, x2, shingle, words.size, priorityQueue)
                        i3++
                    }
                } else {
                    fx.u(limit, fx.x(words.size, words), fx.n(words, 0, words.size), words.size, priorityQueue)
                }
            }
        }
        // A PriorityQueue iterator follows its internal array, so entries are written in heap
        // order rather than fully sorted.
        val it: Iterator<ae_2> = priorityQueue.iterator()
        while (it.hasNext()) {
            val entry = it.next()
            try {
                base64OutputStream.write((this.data as zd_2).m1(entry.b))
            } catch (e: IOException) {
                AdLog.logError("Error while writing hash to byteStream", e)
                // A failed write stops the loop, leaving only the entries written before it.
                break
            }
        }
        try {
            // Closing the Base64 stream flushes its final partial group, so it must happen before
            // the bytes are read.
            base64OutputStream.close()
        } catch (e: IOException) {
            AdLog.logError("HashManager: Unable to convert to Base64.", e)
        }
        try {
            byteArrayOutputStream.close()
            str = byteArrayOutputStream.toString()
        } catch (e2: IOException) {
            AdLog.logError("HashManager: Unable to convert to Base64.", e2)
        }
        return str
    }

    /**
     * Appends into the char array in data at offset count, growing it first; an empty string
     * changes nothing.
     */
    fun appendString(string1: String) {
        val length: Int = string1.length
        if (length == 0) {
            return
        }
        ensureCapacity(this.count, length)
        string1.toCharArray(this.data as CharArray, this.count, 0, string1.length)
        this.count = length + this.count
    }

    /**
     * Grows only when the array cannot hold i + i2 with a spare slot: with size 16, i 10 and i2 8,
     * the need is 18, so the array is copied to max(18, 20) = 20 chars.
     */
    fun ensureCapacity(i: Int, i2: Int) {
        val i3 = i + i2
        val cArr = this.data as CharArray
        if (cArr.size <= i3) {
            val i4 = i * 2
            this.data = Arrays.copyOf(cArr, if (i3 < i4) i4 else i3)
        }
    }

    /**
     * Gives the array back to CharArrayPool unless that would bring the pool's total to maxTotal
     * or beyond, in which case it is dropped; data still points to it, so this wrapper must not
     * write to it afterward.
     */
    fun recycleBuffer() {
        val cArr = this.data as CharArray
        synchronized(CharArrayPool) {
            val i = CharArrayPool.total
            if (cArr.size + i < CharArrayPool.maxTotal) {
                CharArrayPool.total = i + cArr.size
                CharArrayPool.arrays.addLast(cArr)
            }
        }
    }
}
