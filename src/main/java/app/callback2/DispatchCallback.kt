/*
 * Routes callbacks from many unrelated listener interfaces to a single target object, with the
 * integer kind choosing the behavior wherever one interface serves several call sites. Every
 * override casts target, and often its argument, to the type that branch expects. A target or kind
 * that doesn't match fails with ClassCastException when the callback fires, not when the object is
 * built. Any kind that a when does not list falls into its else branch. Apart from the immutable
 * target and kind, no state is shared. The non-override send method performs a full gzip JSON POST
 * and turns each outcome into a SendResponse.
 */
package app.callback2

import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.callback.ConvertDialogListener
import app.crashlytics.NativeSessionHolder
import app.crashlytics.RolloutStateUpdater
import backpress.BackCallback
import billing.PurchaseAckListener
import billingresult.PurchaseResult
import com.android.billingclient.api.Purchase
import com.applovin.impl.v4_2
import com.selletra.video.convert.ConvertActivity
import com.selletra.video.editor.R
import com.selletra.video.filter.FilterActivity
import com.effective.android.panel.view.PanelSwitchLayout
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.internal.ads.yh_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.library.ad.AdUtil
import com.library.ad.admob.AdmobRewardedAd
import com.vungle.ads.internal.platform.AndroidPlatform
import core.AppContext
import common.ConsentCallback
import compat.CompatContentBuilder
import compat.ContentBuilder
import compat.InsetsListener
import compat.TagLinePreview
import compat.ViewSupport
import compat.WindowInsetsWrapper
import container.SeiDataConsumer
import content.PlatformContentBuilder
import dialog.DialogUtils
import display.DisplayUtils
import encoder.DataEncoder
import encoding.EncodingException
import eventlog.LogEvent
import extractor.CaptionUtils
import extractor.TimestampConverter
import filteraction.FilterDialogAction
import function.ValueFunction
import http.SendRequest
import inject.DependencyHandler
import inject.DependencyProvider
import input.ContentCommitListener
import inputcontent.InputContentImpl
import json.encoding.JsonEncoderConfig
import json.encoding.JsonValueWriter
import listeners.RolloutsUpdateListener
import views.ViewFinder
import logrequest.LogRequestBatch
import logrequest.LogResponse
import logs.DebugLog
import utils.MathUtils
import media.ParsableBuffer
import media.TrackTypeUtils
import media.ValueConsumer
import mp4.TrackExtractor
import mp4.TrackInfo
import permissions.PermissionUtils
import remoteconfig.RemoteConfigRegistry
import response.SendResponse
import reward.RewardListener
import services.PendingIntentTask
import services.WakefulIntents
import session.SessionHolder
import transport.TransportBackend
import ts.SeiTrackReader
import ui.BackPressListener
import utils.LogUtils
import widget.ContentReceiverView
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/** 按 kind 把各类回调分派到 target 上的合并回调 */
class DispatchCallback(val target: Any, val kind: Int) :
    BackPressListener,
    ValueFunction<Any?, Any?>,
    com.applovin.impl.sdk.c_2.b_2,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    RewardListener,
    OnSuccessListener<Any?>,
    ContentCommitListener,
    InsetsListener,
    PurchaseAckListener,
    ValueConsumer<Any?>,
    DependencyHandler<Any?>,
    OnCompleteListener<Any?>,
    Continuation<Any?, Any?>, TimestampConverter, SeiDataConsumer {

    /**
     * Both branches write into the outputs of the SeiTrackReader target, so target must be that
     * reader for every kind that reaches this method.
     */
    override fun deliver(time: Long, buffer: ParsableBuffer) {
        when (kind) {
            // Kind 28 uses the general consume path, and every other kind is parsed as
            // closed-caption data.
            28 -> CaptionUtils.consume(time, buffer, (target as SeiTrackReader).outputs)
            else -> CaptionUtils.consumeCcData(time, buffer, (target as SeiTrackReader).outputs)
        }
    }

    /**
     * Forwards each value to the session holder as a LogEvent, so any other value type throws
     * here.
     */
    override fun accept(t: Any?) {
        (target as SessionHolder).onEvent(t as LogEvent)
    }

    /**
     * Kind 2 forwards to the static z helper; every other kind filters tracks for a TrackExtractor
     * target.
     */
    override fun apply(t: Any?): Any? = when (kind) {
        2 -> com.applovin.impl.sdk.ad.b_2.z(target as com.applovin.impl.sdk.ad.e_2, t as v4_2)
        else -> {
            // Because && binds tighter than ||, a track is dropped when it is null, or when flag
            // bit 0x400 is set and isFiltered accepts its type. With flags 0x400 and a filtered
            // type the result is null; with flags 0 the track is always returned unchanged.
            val extractor = target as TrackExtractor
            val track = t as TrackInfo?
            if (track == null || (extractor.flags and 0x400) != 0 && TrackTypeUtils.isFiltered(track.type)) null else track
        }
    }

    override fun onRewardEarned(yh: yh_2) {
        (target as AdmobRewardedAd.Callback).onUserEarnedReward(yh)
    }

    /**
     * Kind 1 asks a ConvertActivity to confirm leaving; every other kind treats the target as a
     * FilterActivity.
     */
    override fun onBackPressed(callback: BackCallback) {
        when (kind) {
            1 -> {
                val activity = target as ConvertActivity
                // The dialog is built only on a live activity, because showing one on a finishing
                // or destroyed activity fails.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // 缺少通知权限时不提供后台转换
                    val needsPermission = Build.VERSION.SDK_INT >= 33 &&
                        PermissionUtils.check(AppContext.context(), "android.permission.POST_NOTIFICATIONS") != 0
                    // Any exception from building or showing the dialog is caught, so back is
                    // simply ignored in that case.
                    try {
                        val builder = AlertDialog.Builder(activity)
                            .setTitle(android.R.string.dialog_alert_title)
                            .setMessage(R.string.converting_hint)
                            .setPositiveButton(android.R.string.ok, ConvertDialogListener(activity, 0))
                            .setNegativeButton(android.R.string.cancel, null)
                        // The background-convert button is added only on API levels below 33, or
                        // when the notification permission check returns 0.
                        if (!needsPermission) {
                            builder.setNeutralButton(R.string.convert_background, ConvertDialogListener(activity, 1))
                        }
                        builder.show()
                    } catch (e: Exception) {
                        // When isDebug() is true the failure is rethrown instead of being
                        // swallowed.
                        if (AppContext.isDebug()) {
                            throw e
                        }
                    }
                }
            }
            else -> {
                val activity = target as FilterActivity
                // Unsaved filter changes trigger an exit confirmation; otherwise the activity
                // finishes at once.
                if (activity.filterListView.isChanged) {
                    DialogUtils.showExitConfirm(activity, FilterDialogAction(activity, 0))
                } else {
                    activity.finish()
                }
            }
        }
    }

    override fun toTargetTime(timeUs: Long): Long {
        val metadata = target as com.google.android.gms.internal.ads.i1_2
        // Scales microseconds by e per second and clamps the result to 0..j-1. For example, with e
        // = 44100 and timeUs = 2,000,000 the result is 88200; if j = 50000 it is clamped to 49999.
        // A negative input clamps to 0.
        return MathUtils.constrain(timeUs * metadata.e / 1000000L, 0L, metadata.j - 1L)
    }

    /** 以 gzip 压缩的 JSON 发送日志请求，并解析状态码、重定向与响应体 */
    @Throws(IOException::class)
    fun send(request: SendRequest): SendResponse {
        val backend = target as TransportBackend
        val url = request.url as URL
        val tag = ViewFinder.tag("CctTransportBackend")
        // The URL is only logged when INFO is enabled for the tag.
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 s, while the read timeout comes from the backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed automatically; 3xx codes are handed back to the caller
        // together with their Location.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is sent only when the request carries a key.
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The nested use blocks close the gzip stream before the connection stream, which
            // writes the gzip trailer. The body is therefore complete before responseCode is read
            // below.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoder: DataEncoder = backend.encoder
                    val body = request.body as LogRequestBatch
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = encoder.config as JsonEncoderConfig
                    // The JSON writer takes its object encoders, value encoders, fallback and null
                    // handling from the backend encoder's config.
                    val valueWriter = JsonValueWriter(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues
                    )
                    valueWriter.add(body)
                    valueWriter.closeNested()
                    // Flushing the BufferedWriter pushes the buffered JSON into the gzip stream
                    // before that stream is closed.
                    valueWriter.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are IOException subclasses, so these
            // clauses must stay ahead of the IOException clause. Otherwise connection failures
            // would be reported as 400 instead of 500.
            ViewFinder.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return SendResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            ViewFinder.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return SendResponse(500, null, 0L)
        } catch (e: EncodingException) {
            ViewFinder.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return SendResponse(400, null, 0L)
        } catch (e: IOException) {
            ViewFinder.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return SendResponse(400, null, 0L)
        }
        // This read sits outside the try, so an IOException here propagates to the caller instead
        // of becoming a 400 or 500 response.
        val responseCode = connection.responseCode
        val statusTag = ViewFinder.tag("CctTransportBackend")
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        ViewFinder.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        ViewFinder.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // 301, 302 and 307 skip to the redirect return. 200 parses the body. Any other code, for
        // example 503, returns at once with no URL and a wait of 0.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return SendResponse(responseCode, null, 0L)
            }
            // The body is decompressed only when the response declares gzip encoding; otherwise
            // the raw stream is read.
            connection.inputStream.use { inputStream ->
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    // Returning inside use still closes both streams. Only nextRequestWaitMillis
                    // is taken from the parsed response.
                    val nextRequestMillis = LogResponse.parse(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                    return SendResponse(responseCode, null, nextRequestMillis)
                }
            }
        }
        // For a redirect, the Location header becomes the URL on the response, and the wait time
        // is 0.
        val location = connection.getHeaderField("Location")
        return SendResponse(responseCode, URL(location), 0L)
    }

    /**
     * Kind 19 installs a native session component; every other kind subscribes the target to
     * rollout updates.
     */
    override fun onDependencyReady(provider: DependencyProvider<Any?>) {
        when (kind) {
            19 -> {
                val holder = target as NativeSessionHolder
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
                }
                // The provided instance is stored in the holder's delegate, replacing whatever was
                // set there before.
                holder.delegate.set(provider.get() as NativeSessionHolder)
            }
            else -> {
                val updater = target as RolloutStateUpdater
                val handler = (provider.get() as RemoteConfigRegistry).defaultInstance().rolloutsHandler
                // The updater is added to the subscribers before the stored state load starts. The
                // success listener then runs on the handler's executor with the loaded task.
                handler.subscribers.add(updater)
                val task = handler.storage.load()
                task.addOnSuccessListener(handler.executor, RolloutsUpdateListener(handler, task, updater, 13))
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
                }
            }
        }
    }

    /**
     * Maps the billing response code to a readable name for the log. For example, 7 logs
     * ITEM_ALREADY_OWNED, and any code outside -3..8 logs UNKNOWN.
     */
    override fun logBillingResult(e: PurchaseResult) {
        val purchase = target as Purchase
        LogUtils.d(
            "Billing",
            "确认订单：${purchase.a()} 结果：${
                when (e.responseCode) {
                    -3 -> "SERVICE_TIMEOUT"
                    -2 -> "FEATURE_NOT_SUPPORTED"
                    -1 -> "SERVICE_DISCONNECTED"
                    0 -> "OK"
                    1 -> "USER_CANCELED"
                    2 -> "SERVICE_UNAVAILABLE"
                    3 -> "BILLING_UNAVAILABLE"
                    4 -> "ITEM_UNAVAILABLE"
                    5 -> "DEVELOPER_ERROR"
                    6 -> "ERROR"
                    7 -> "ITEM_ALREADY_OWNED"
                    8 -> "ITEM_NOT_OWNED"
                    else -> "UNKNOWN"
                }
            }"
        )
    }

    /**
     * Converts IME-committed content into a ClipData payload and hands it to the target view. It
     * returns true only when the view's receiveContent returns null.
     */
    override fun commitContent(
        inputContentInfo: TagLinePreview,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        var opts = opts
        val view = target as ContentReceiverView
        // The permission request is made only on API 25 and above, and only when flag bit 0x01 is
        // set.
        if (Build.VERSION.SDK_INT >= 25 && (flags and 0x01) != 0) {
            try {
                (inputContentInfo.impl as InputContentImpl).requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                // If the permission request fails, the content is rejected without being delivered
                // to the view.
                return false
            }
            // The caller's Bundle is copied rather than modified before the unwrapped content info
            // is stored under the extra key.
            val permission = (inputContentInfo.impl as InputContentImpl).unwrap() as Parcelable?
            opts = if (opts == null) Bundle() else Bundle(opts)
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", permission)
        }
        val desc = inputContentInfo.impl as InputContentImpl
        val data = ClipData(desc.getDescription(), ClipData.Item(desc.contentUri()))
        // API 31 and above use the platform builder. Older versions use the compat builder, set to
        // the same clip and source 2.
        val cpBuilder: ContentBuilder = if (Build.VERSION.SDK_INT >= 31) {
            PlatformContentBuilder(data, 2)
        } else {
            CompatContentBuilder().apply {
                clip = data
                source = 2
            }
        }
        cpBuilder.setLinkUri(desc.linkUri())
        cpBuilder.setExtras(opts)
        return ViewSupport.receiveContent(view, cpBuilder.build()) == null
    }

    /**
     * Derives the keyboard height from window insets and re-lays out the panel layout only when
     * that height changes. It then passes the insets on to ViewSupport.applyInsets.
     */
    override fun onWindowInsets(v: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val layout = target as PanelSwitchLayout
        val impl = insets.impl
        val imeVisible = impl.isVisible(8)
        var keyboardHeight = impl.getInsets(8).bottom
        val navigationVisible = impl.isVisible(2)
        val navigationHeight = impl.getInsets(2).bottom
        // When the navigation inset is included in the keyboard's bottom inset, it is subtracted.
        // For example, a keyboard inset of 900 and a navigation inset of 120 give 780.
        if (imeVisible && navigationVisible) {
            keyboardHeight -= navigationHeight
        }
        // A visible keyboard reporting 0 falls back to the height from
        // DisplayUtils.keyboardHeight.
        if (imeVisible && keyboardHeight == 0) {
            keyboardHeight = DisplayUtils.keyboardHeight(layout.context)
        }
        DebugLog.d("PanelSwitchLayout#WindowInsetsListener", "KeyBoardHeight : $keyboardHeight，isShow $imeVisible")

        // Callbacks that repeat the height stored in B do nothing. A new height calls g with that
        // height, that height plus e's value for panel q (0 when q is null), and the window
        // height.
        if (keyboardHeight != layout.B) {
            val windowHeight = DisplayUtils.windowHeight(layout.g)
            val panel = layout.q
            layout.g(
                keyboardHeight,
                (if (panel != null) PanelSwitchLayout.e(panel, panel.id) else 0) + keyboardHeight,
                windowHeight
            )
            DebugLog.d("PanelSwitchLayout#WindowInsetsListener", "requestLayout")
        }

        return ViewSupport.applyInsets(v, insets)
    }

    override fun onComplete(task: Task<Any?>) {
        // Kind 21 completes the wakeful intent. Kind 22 resolves the pending task with null;
        // trySetResult does not throw if the task is already complete. Any other kind cancels the
        // scheduled future without interrupting it if it is already running.
        when (kind) {
            21 -> WakefulIntents.complete(target as Intent)
            22 -> (target as PendingIntentTask).taskSource.trySetResult(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun onConsentInfoUpdateSuccess() {
        // Passes the consent callback target on to AdUtil whenever a consent info update succeeds.
        AdUtil.onConsentUpdated(target as ConsentCallback)
    }

    /**
     * Kind 6 passes the AppSetIdInfo result to AndroidPlatform.a; any other kind hands the raw
     * result, along with the Function1 target, to g1_2.a.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            6 -> AndroidPlatform.a(target as AndroidPlatform, result as AppSetIdInfo)
            else -> com.inmobi.media.g1_2.a(target as Function1, result)
        }
    }

    /**
     * Releases one count on the latch whenever the task finishes, whatever its outcome. The
     * continuation's result is always null.
     */
    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    /**
     * Forwards the argument, together with the target, to d_2.b.
     */
    override fun a(a: com.applovin.impl.sdk.c_2.a_2) {
        com.applovin.impl.sdk.d_2.b(target as com.applovin.impl.sdk.d_2, a)
    }
}
