/*
 * Adapts one object to many unrelated callback and factory interfaces, with the constructor-set
 * kind choosing the role and target holding the object that role works on. Each method casts
 * target to the type it needs, so an instance only supports the methods matching what target
 * holds; any other call fails its cast. Some roles keep collections: an open-hash multimap where
 * each key holds either one value or an OpenHashSet of values, and a vector of pending requests
 * that is resumed or cancelled as a batch. For breadcrumbs, registerEventReceiver must store the
 * handler before onEvent does anything, since onEvent ignores events while target is null.
 */
package app.media.bridge

import actions.ViewAction
import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.webkit.WebView
import async.CancellableCall
import kotlin.Unit
import breadcrumbs.BreadcrumbSource
import com.bumptech.glide.load.data.DataFetcher
import com.google.android.gms.internal.ads.b7_2
import com.google.android.gms.internal.ads.ih_2
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.protobuf.f3_2
import compat.ContentInfoSource
import compat.ContextHolder
import controls.PagerController
import crash.BreadcrumbHandler
import crash.CrashController
import crash.LogWriteTask
import crash.TaskAwaiter
import crash.UncaughtExceptionTask
import errors.Errors
import events.EventReceiver
import factories.ValueFactory
import fling.FlingParams
import hashing.HashTables
import hashing.OpenHashMap
import hashing.OpenHashSet
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import loaders.AssetFetcherFactory
import loaders.AssetLoader
import loaders.Loader
import loaders.LoaderFactory
import loaders.MultiLoaderFactory
import loaders.UriFetcherFactory
import loaders.UriLoader
import app.mediacore.FormatBuilder
import media.MimeTypeUtil
import media.TrackFormat
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONException
import org.json.JSONObject
import pager.PagerView
import parsing.ByteConstants
import parsing.ByteReader
import physics.FrictionDefaults
import physics.InflectionDefaults
import player.PlaybackThread
import player.PlayerEngine
import inject.InstanceProvider
import proxy.BoundaryProxies
import ranges.StepRange
import requests.PendingRequest
import samples.SampleData
import services.AnalyticsEventListener
import services.ApiPlatformClient
import services.CurrentSettingsParser
import services.DefaultsProvider
import services.NetworkClient
import services.ResponseListener
import services.ServiceProvider
import settings.Settings
import settings.SettingsParser
import state.EqualityPolicies
import state.StateFactory
import time.TimeSource
import units.ScreenDensity
import vectors.ObjectVector
import webview.WebViewFactory

class MultiTypeHandler : UserMessagingPlatform.OnConsentFormLoadFailureListener, ContentInfoSource, ValueFactory,
    EventReceiver, BreadcrumbSource, AnalyticsEventListener, ResponseListener, WebViewFactory, LoaderFactory,
    AssetFetcherFactory, UriFetcherFactory, ViewAction {
    /**
     * Fixed role code; toString, get and createLoader branch on it, and the other methods rely
     * only on what target holds.
     */
    @JvmField
    val kind: Int

    /**
     * Object the current role works on. It is mutable because registerEventReceiver replaces it
     * after construction.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kind 9 gets a state object, 16 an empty deque, 17 a request vector with initial room for
        // 16 entries, and every other kind an empty OpenHashMap for the multimap methods.
        when (kind) {
            9 -> target = StateFactory.create(null, EqualityPolicies.DEFAULT)
            16 -> target = ArrayDeque<Any?>()
            17 -> target = ObjectVector(arrayOfNulls<PendingRequest>(16))
            else -> {
                val emptyMetadata = HashTables.EMPTY_METADATA
                target = OpenHashMap()
            }
        }
    }

    constructor(target: Any?, type: Int) {
        this.kind = type
        this.target = target
    }

    constructor(client: NetworkClient?, label: String?) {
        kind = 14
        target = client
    }

    /**
     * target stays null here until something assigns it.
     */
    constructor(type: Int, isList: Boolean) {
        kind = type
    }

    constructor(screenDensity: ScreenDensity) {
        kind = 10
        val friction = FrictionDefaults.FRICTION
        val params = FlingParams(0)
        params.friction = friction
        val density = screenDensity.density()
        val inflection = InflectionDefaults.INFLECTION
        // The scaled density gives the coefficient, so density 2.0 gives 2 × 386.0878 × 160 × 0.84
        // ≈ 103,780.
        params.physicalCoefficient = density * 386.0878f * 160.0f * 0.84f
        target = params
    }

    constructor(info: ContentInfo) {
        kind = 3
        target = info
    }

    override fun onAnalyticsEvent(origin: String?, eventName: String?, bundle: Bundle?) {
        val client = target as ApiPlatformClient
        // Only a null or empty origin is logged, always as "_err" under origin "auto" with the
        // current time; eventName is not passed on.
        if (TextUtils.isEmpty(origin)) {
            client.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis())
        } else {
            Errors.fail("Unexpected call on client side")
        }
    }

    override fun getClip(): ClipData { return (target as ContentInfo).clip }
    override fun getFlags(): Int { return (target as ContentInfo).flags }
    override fun getContentInfo() = target as ContentInfo
    override fun getSource() = (target as ContentInfo).source

    override fun toString(): String {
        return  when (kind) {
            // Only kind 3, built from a ContentInfo, gets the wrapped text form; every other kind
            // uses the default.
            3 -> "ContentInfoCompat{${target as ContentInfo}}"
            else -> super.toString()
        }
    }

    /**
     * Valid only when target is a WebView provider factory, the same object createWebView and
     * getStatics use.
     */
    override fun getFeatures(): Array<String> = (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures

    companion object {
        private const val TAG = "FirebaseCrashlytics"

        /**
         * Builds the JSON that onEvent puts into a breadcrumb. For example, name "x" with bundle
         * {a=1} gives {"name":"x","parameters":{"a":1}}.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun eventToJson(params: Bundle, name: String?): String {
            val eventJson = JSONObject()
            val paramsJson = JSONObject()

            for (key in params.keySet()) {
                paramsJson.put(key, params[key])
            }
            eventJson.put("name", name)
            eventJson.put("parameters", paramsJson)

            return eventJson.toString()
        }
    }

    override fun onEvent(name: String?, params: Bundle) {
        // target is null until registerEventReceiver runs, and events arriving before that are
        // dropped.
        val logger = target as BreadcrumbHandler?
        if (logger != null) {
            try {
                // The "$A$:" prefix is joined directly to the JSON text.
                val breadcrumb = "\$A\$:" + eventToJson(params, name)
                val core = logger.core
                // The breadcrumb's time is relative to core.startTime, not wall-clock time.
                val elapsed = System.currentTimeMillis() - core.startTime
                val controller = core.controller
                // The write runs on the controller's worker, so onEvent returns before the
                // breadcrumb is stored.
                controller.worker.execute(LogWriteTask(controller, elapsed, breadcrumb))
            } catch (e: JSONException) {
                // A parameter that JSON cannot hold drops the whole event, and only a warning is
                // logged.
                Log.w(TAG, "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    override fun get(): Any? {
        when (kind) {
            // Kind 5 builds a new ProviderBundle from the holder's context on every call. All
            // other kinds read the package name from the Context that the InstanceProvider
            // supplies.
            5 -> {
                val context = (target as ContextHolder).context as Context
                val x = DefaultsProvider(23)
                val z = ServiceProvider(22)
                return ProviderBundle(context, x, z, 7)
            }
            else -> {
                var packageName: String? = ((target as InstanceProvider).get() as Context).packageName
                if (packageName == null) {
                    f3_2.j("Cannot return null from a non-@Nullable @Provides method")
                    packageName = null
                }
                return packageName
            }
        }
    }

    /**
     * Only caPort, the exception and contextBytes reach the client, with a leading true. caHost
     * and hintMap are not forwarded.
     */
    override fun recordException(
        caHost: String?, caPort: Int,
        exception: Throwable?, contextBytes: ByteArray?, hintMap: MutableMap<*, *>?
    ) {
        (target as NetworkClient).handleResponse(true, caPort, exception, contextBytes)
    }

    fun handleUncaughtException(
        settingsProvider: ih_2?,
        thread: Thread, ex: Throwable?
    ) {
        val crashlytics = target as CrashController
        // Locking on the controller makes concurrent uncaught exceptions run one at a time. Each
        // thread waits here until the report before it finishes.
        synchronized(crashlytics) {
            val msg =
                "Handling uncaught exception \"$ex\" from thread ${thread.name}"
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, msg, null)
            }
            val currentTimeMillis = System.currentTimeMillis()
            // The report runs on the controller's worker, but this thread blocks until it
            // completes. This keeps the crashing thread alive while the report is written.
            val task: Task<*> = crashlytics.worker.submit(
                UncaughtExceptionTask(crashlytics, currentTimeMillis, ex, thread, settingsProvider)
            )
            try {
                TaskAwaiter.await(task)
            } catch (e1: TimeoutException) {
                Log.e(TAG, "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e1: Exception) {
                Log.e(TAG, "Error handling uncaught exception", e1)
            }
        }
    }

    fun setTimeoutMillis(timeoutMs: Long) {
        val player = target as PlayerEngine
        // The new timeout goes into the player's shared config object that the playback thread
        // reads.
        val config: b7_2 = player.timeoutConfig
        // The check passes for any non-negative timeout and for that one negative literal.
        com.bumptech.glide.c_2.P(timeoutMs >= 0L || timeoutMs == -9223372036854775807L)
        config.a = timeoutMs
        val thread: PlaybackThread = player.playbackThread
        thread.checkState()
        // After checking the thread's state, this posts message code 4 to the playback thread's
        // handler.
        thread.handler.obtainMessage(null, 4, 0, 0).sendToTarget()
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): Settings {
        // A missing "settings_version" makes getInt throw JSONException to the caller.
        val version = json.getInt("settings_version")
        val parser: SettingsParser
        // Only version 3 uses CurrentSettingsParser. Any other version, such as 2 or 4, logs an
        // error and falls back to the defaults parser, which gets the same JSON.
        if (version != 3) {
            Log.e(
                TAG,
                "Could not determine SettingsJsonTransform for settings version " + version +
                    ". Using default settings values.",
                null
            )
            parser = DefaultsProvider(25)
        } else {
            parser = CurrentSettingsParser(25)
        }
        // target must be the TimeSource, which both parsers receive.
        return parser.parse(target as TimeSource, json)
    }

    override fun createLoader(x: MultiLoaderFactory): Loader {
        return when (kind) {
            // Kind 20 loads assets from target's AssetManager, and any other kind loads URIs. Both
            // loaders get this object back as their fetcher factory, so buildAssetFetcher or
            // openUriFetcher supplies their fetchers.
            20 -> {
                AssetLoader(0, target as AssetManager, this)
            }
            else -> {
                UriLoader(this)
            }
        }
    }

    /**
     * A form load failure is sent to the dismissal listener with the error, so callers handle both
     * through one path.
     */
    override fun onConsentFormLoadFailure(formError: FormError) {
        (target as ConsentForm.OnConsentFormDismissedListener).onConsentFormDismissed(formError)
    }

    override fun createWebView(
        webView: WebView,
    ): WebViewProviderBoundaryInterface {
        // The provider object returned by the factory is wrapped by BoundaryProxies.proxyAs into
        // the boundary interface type before being returned.
        return BoundaryProxies.proxyAs(
            WebViewProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface)
                .createWebView(webView),
        ) as WebViewProviderBoundaryInterface
    }

    override fun registerEventReceiver(eventReceiver: BreadcrumbHandler?) {
        // This replaces whatever target held, so this instance is then only usable as a breadcrumb
        // source.
        target = eventReceiver
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(
                TAG, "Registered Firebase Analytics event receiver for breadcrumbs", null
            )
        }
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryProxies.proxyAs(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).getStatics(),
        ) as StaticsBoundaryInterface
    }

    /**
     * The next index comes from the view passed in, but the controller's own pager is moved.
     * Nothing happens if that pager has scrolling disabled.
     */
    override fun perform(view: View): Boolean {
        val pager = view as PagerView
        val controller = target as PagerController
        val nextItem = pager.currentItem + 1
        val controlledPager = controller.pager as PagerView
        if (controlledPager.scrollEnabled) {
            controlledPager.moveTo(nextItem)
        }
        // Returns true even when scrolling was disabled and nothing moved.
        return true
    }

    override fun buildAssetFetcher(
        assetManager: AssetManager,
        assetPath: String
    ): DataFetcher<*> { return com.bumptech.glide.load.data.j_2(assetManager, assetPath, 0) }

    override fun openUriFetcher(uri: Uri): DataFetcher<*> {
        // target must be the ContentResolver that the URI loader's fetchers read through.
        return com.bumptech.glide.load.data.a_2(target as ContentResolver,
            uri,
            1)
    }

    /**
     * Starts from target's list and returns it unchanged unless a descriptor of type 134 appears;
     * a later such descriptor replaces an earlier one. Each descriptor is a type byte, a size byte
     * and a payload.
     */
    fun parseCaptions(sample: SampleData): List<*>? {
        var closedCaptions = target as List<*>?
        val captionData = ByteReader(sample.data as ByteArray)
        while (captionData.bytesLeft() > 0) {
            val type = captionData.readUnsignedByte()
            val payloadSize = captionData.readUnsignedByte()
            // payloadEnd is recorded before the payload is read, so unknown descriptor types are
            // skipped. Known ones always end exactly at their stated size, whatever they consumed.
            val payloadEnd = captionData.position + payloadSize
            if (type == 134) {
                val list = ArrayList<Any?>()
                // The count is the low 5 bits, so a count byte of 0xE2 gives 2 captions. Each
                // caption entry takes 6 bytes: a 3-byte id, the type byte, the flags byte and 1
                // skipped byte.
                val captionCount = captionData.readUnsignedByte() and 0x1f
                for (i in 0 until captionCount) {
                    val trackId =
                        captionData.readString(3, StandardCharsets.UTF_8)
                    val captionTypeByte = captionData.readUnsignedByte()
                    // For example, a type byte of 0x85 has the top bit set, giving cea-708 on
                    // channel 5 (0x85 and 0x3f). With the top bit clear, it is cea-608 on channel
                    // 1.
                    val isDigital = (captionTypeByte and 0x80) != 0
                    val channelNumber: Int
                    val mimeType: String
                    if (isDigital) {
                        channelNumber = captionTypeByte and 0x3f
                        mimeType = "application/cea-708"
                    } else {
                        mimeType = "application/cea-608"
                        channelNumber = 1
                    }
                    val flags = captionData.readUnsignedByte().toByte()
                    captionData.skip(1)
                    val codecPrivateData: List<ByteArray>?
                    if (isDigital) {
                        // Only cea-708 tracks get init data: one byte, 1 if flag bit 0x40 is set
                        // and 0 otherwise.
                        val easyReader = (flags.toInt() and 0x40) != 0
                        val codecBytes = ByteConstants.VALUES
                        codecPrivateData =
                            Collections.singletonList(if (easyReader) byteArrayOf(1) else byteArrayOf(0))
                    } else {
                        codecPrivateData = null
                    }
                    val sampleMultyBuilder = FormatBuilder()
                    sampleMultyBuilder.sampleMimeType = MimeTypeUtil.normalize(mimeType)
                    sampleMultyBuilder.id = trackId
                    sampleMultyBuilder.channel = channelNumber
                    sampleMultyBuilder.initData = codecPrivateData
                    list.add(TrackFormat(sampleMultyBuilder))
                }
                closedCaptions = list
            }
            // This jump runs for every descriptor, whether parsed or not, and keeps the loop
            // aligned to the descriptor sizes.
            captionData.setPosition(payloadEnd)
        }
        return closedCaptions
    }

    fun resumeAllRequests() {
        val continuation = target as ObjectVector
        var index = 0
        // last is size minus 1, so an empty vector gives -1 and skips the loop. A size of 3
        // resumes indices 0, 1 and 2 in order.
        val last = StepRange(0, continuation.size - 1, 1).last
        if (last >= 0) {
            while (true) {
                (continuation.content[index] as PendingRequest).continuation.resumeWith(Result.success(Unit))
                if (index == last) {
                    break
                }
                index++
            }
        }
        // Clearing only after every continuation resumes means each request is resumed once and
        // then forgotten.
        continuation.clear()
    }

    fun cancelRequests(cause: CancellationException?) {
        val continuation = target as ObjectVector
        val requestCount = continuation.size
        // Continuations are copied out before any is cancelled, so the cancel loop runs over the
        // requests present at entry even if the vector changes during the cancel calls.
        val jobs = arrayOfNulls<CancellableCall>(requestCount)
        for (index in 0 until requestCount) {
            jobs[index] = (continuation.content[index] as PendingRequest).continuation
        }
        for (index in 0 until requestCount) {
            jobs[index]!!.cancel(cause)
        }
        // Cancelling is expected to empty the vector. Entries still present afterwards are
        // reported through Errors.fail.
        if (continuation.isEmpty()) {
            return
        }
        Errors.fail("uncancelled requests present")
    }

    // Adds the value under the key; a second distinct value turns the entry into a set.
    fun putMapEntry(key: Any?, value: Any?) {
        val map = target as OpenHashMap
        // findIndex returns a negative value for an absent key whose inversion is the insert slot;
        // for example, -6 means slot 5.
        val finalIndex = map.findIndex(key)
        val keyIsAbsent = finalIndex < 0
        val oldValue = if (keyIsAbsent) null else map.values[finalIndex]
        var newValue = value
        if (oldValue != null) {
            if (oldValue is OpenHashSet) {
                oldValue.add(value)
                newValue = oldValue
            } else if (oldValue !== value) {
                val set = OpenHashSet()
                set.add(oldValue)
                set.add(value)
                newValue = set
            } else {
                newValue = oldValue
            }
        }
        if (keyIsAbsent) {
            val insertIndex = finalIndex.inv()
            map.keys[insertIndex] = key
            map.values[insertIndex] = newValue
            return
        }
        map.values[finalIndex] = newValue
    }

    /**
     * Returns true only if the value was found and removed. The key is dropped when its last value
     * goes, and a missing key returns false at once.
     */
    fun removeMapEntry(key: Any?, value: Any?): Boolean {
        val map = target as OpenHashMap
        val removed = map.get(key) ?: return false
        if (removed is OpenHashSet) {
            // Probe the set's metadata groups for the slot holding the value.
            val hash = (value?.hashCode() ?: 0) * -862048943
            // The hashCode is scrambled and then spread. The low 7 bits are the tag compared
            // against metadata bytes, and the bits above choose the starting probe offset, masked
            // by capacity.
            val spreadHash = hash xor (hash shl 16)
            val lowBits = spreadHash and 0x7f
            val capacity = removed.capacity
            var probeOffset = (spreadHash ushr 7) and capacity
            var probeIndex = 0
            while (true) {
                val metadata = removed.metadata
                val slot = probeOffset shr 3
                val shift = (probeOffset and 7) shl 3
                val low = metadata[slot] ushr shift
                // Reads 8 metadata bytes starting at probeOffset, which may span two longs. For
                // example, offset 11 gives slot 1 and shift 24, taking bytes 3 to 7 of metadata[1]
                // and bytes 0 to 2 of metadata[2]. When shift is 0 the mask is zero, so only the
                // first long is used.
                val group = (((-shift.toLong()) shr 63) and (metadata[slot + 1] shl (64 - shift))) or low
                val match = (lowBits * 72340172838076673L) xor group
                // candidates has a top bit set in each byte of the group that the tag test picks
                // out; each one is still checked against the stored element.
                var candidates = match.inv() and (match - 72340172838076673L) and -9187201950435737472L
                while (true) {
                    val valueIndex: Int
                    if (candidates != 0L) {
                        valueIndex =
                            ((java.lang.Long.numberOfTrailingZeros(candidates) shr 3) + probeOffset) and capacity
                        if (removed.elements[valueIndex] != value) {
                            // A false match clears its lowest candidate bit, and the next
                            // candidate is tried.
                            candidates = candidates and (candidates - 1L)
                            continue
                        }
                    } else {
                        // With no candidates left, this second mask test decides. If it finds
                        // nothing, probing continues at offset steps of 8, then 16 and so on,
                        // wrapped by capacity. Otherwise the value is absent and the method
                        // returns false.
                        if ((group and (group.inv() shl 6) and -9187201950435737472L) == 0L) {
                            probeIndex += 8
                            probeOffset = (probeOffset + probeIndex) and capacity
                            break
                        }
                        valueIndex = -1
                    }
                    val remove = valueIndex >= 0
                    if (remove) {
                        removed.removeAt(valueIndex)
                    }
                    if (remove && removed.isEmpty()) {
                        map.remove(key)
                    }
                    return remove
                }
            }
        }
        // A single stored value is matched by equality, while putMapEntry compares identity when
        // deciding whether to build a set.
        if (removed == value) {
            map.remove(key)
            return true
        }
        return false
    }

    // Removes the value from every entry, dropping entries that become empty.
    fun removeMapValue(value: Any?) {
        val map = target as OpenHashMap
        val metadata = map.metadata
        // The last metadata long is never scanned: every long before the last covers 8 slots, and
        // the last one scanned covers 7.
        val metaOffset = metadata.size - 2
        if (metaOffset >= 0) {
            var i = 0
            while (true) {
                var slotData = metadata[i]
                // Skips a metadata long whose 8 bytes all fail this mask test, without looking at
                // single slots.
                if (((slotData.inv() shl 7) and slotData and -9187201950435737472L) != -9187201950435737472L) {
                    // Gives 8 for every long before metaOffset and 7 at metaOffset. For a metadata
                    // array of size 3, long 0 covers slots 0 to 7 and long 1 covers slots 8 to 14.
                    val groupSize = 8 - ((i - metaOffset).inv() ushr 31)
                    for (n in 0 until groupSize) {
                        // Bytes below 128 are the slots that are read, with index i × 8 + n.
                        if ((slotData and 0xffL) < 128L) {
                            val index = (i shl 3) + n
                            val entryValue = map.values[index]
                            val flag: Boolean
                            // Sets are emptied of the value by the same byte walk over their own
                            // metadata. Both sets and single values match by identity, and an
                            // entry is dropped only when its set becomes empty or its single value
                            // is that object.
                            if (entryValue is OpenHashSet) {
                                val elements = entryValue.elements
                                val setMetadata = entryValue.metadata
                                val setOffset = setMetadata.size - 2
                                if (setOffset >= 0) {
                                    var j = 0
                                    while (true) {
                                        var setSlots = setMetadata[j]
                                        if (((setSlots.inv() shl 7) and setSlots and -9187201950435737472L) != -9187201950435737472L) {
                                            val setGroupSize = 8 - ((j - setOffset).inv() ushr 31)
                                            for (k in 0 until setGroupSize) {
                                                if ((setSlots and 0xffL) < 128L) {
                                                    val entryIndex = (j shl 3) + k
                                                    if (elements[entryIndex] === value) {
                                                        entryValue.removeAt(entryIndex)
                                                    }
                                                }
                                                setSlots = setSlots shr 8
                                            }
                                            // The 7-slot group is the last, so the set walk ends
                                            // after it.
                                            if (setGroupSize != 8) {
                                                break
                                            }
                                        }
                                        if (j == setOffset) {
                                            break
                                        }
                                        j++
                                    }
                                }
                                flag = entryValue.isEmpty()
                            } else {
                                flag = entryValue === value
                            }
                            if (flag) {
                                map.removeAt(index)
                            }
                        }
                        slotData = slotData shr 8
                    }
                    if (groupSize != 8) {
                        return
                    }
                }
                if (i == metaOffset) {
                    return
                }
                i++
            }
        }
    }
}
