/*
 * Gathers unrelated platform adapters in one class that implements many small interfaces: module
 * version lookup and comparison, a notification permission gate, media codec creation and start,
 * an App Set binder call, in-memory media sources, package signatures and component registrar
 * rewriting. The instance methods mostly hand off to Android APIs or imported helpers, and
 * checkModuleVersion combines the two version lookups of whatever ModuleVersions it is given. The
 * companion adds static helpers that create codecs and build ByteString values from base64, hex,
 * UTF-8 text or a byte array.
 */
package app.platform

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import android.os.Trace
import android.view.Surface
import appset.AppSetClient
import appset.AppSetServiceProxy
import appset.CodecOptions
import appset.ParcelHelper
import arrays.ArrayBounds
import bytes.Base64Tables
import bytes.ByteString
import callback.CallbackInvoker
import callback.PermissionResultHandler
import app.media.ResultCallback
import charsets.TextCharsets
import checks.Preconditions
import codec.CodecAdapter
import codec.CodecAdapterFactory
import codec.CodecInfo
import com.google.android.gms.appset.zza
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.ads.p_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.components.ComponentRegistrar
import config.CurveLayoutBinding
import factories.NamedComponentFactory
import frames.FrameEventListener
import hex.HexDigits
import hooks.PlatformHook
import listeners.AppSetIdCallback
import mediasource.ByteBufferMediaDataSource
import mediasource.MediaSourceInitializer
import modules.ModuleLoader
import modules.ModuleVersions
import modules.VersionPolicy
import permissions.PermissionCallback
import app.permissions.PermissionRequester
import utils.MathUtils
import registry.ComponentSpec
import androidx.appcompat.app.AppCompatActivity as PermissionHost
import services.PlatformService
import state.Resettable
import text.StyledText
import util.Holder
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Arrays
import java.util.Objects

class PlatformBridge :
    MediaSourceInitializer,
    CodecAdapterFactory,
    Resettable,
    PlatformHook,
    PlatformService,
    ModuleVersions,
    VersionPolicy,
    RemoteCall<Api.AnyClient, Any>,
    FrameEventListener {

    /**
     * checkModuleVersion calls this with preferRemote false when a local version exists and with
     * true when the local version is 0.
     */
    override fun getRemoteVersion(context: Context, moduleId: String, preferRemote: Boolean): Int {
        return ModuleLoader.getRemoteVersion(context, moduleId, preferRemote)
    }

    override fun getLocalVersion(context: Context, moduleId: String): Int {
        return ModuleLoader.getLocalVersion(context, moduleId)
    }

    // Runs the callback directly unless a notification permission request is needed first.
    @Synchronized
    fun runWithNotificationPermission(host: PermissionHost, callback: ResultCallback) {
        val action = CallbackInvoker(callback, 1)
        // The permission is requested only on API 33 or later and on the main looper thread; below
        // 33, or on any other thread, the callback runs at once with no request.
        if (Build.VERSION.SDK_INT >= 33 &&
            Looper.getMainLooper().thread == Thread.currentThread()
        ) {
            val permissions = arrayOf("android.permission.POST_NOTIFICATIONS")
            val handler = PermissionResultHandler(action, 1)
            // The three PermissionCallback objects differ only in kind, 0 to 2, and all wrap the
            // one handler, so each of them reports back to the same action.
            PermissionRequester.requestPermissionsChecked(
                host,
                permissions,
                PermissionCallback(handler, 0),
                PermissionCallback(handler, 1),
                PermissionCallback(handler, 2),
            )
        } else {
            action.invoke()
        }
    }

    @Throws(IOException::class)
    override fun configureAndStart(config: CurveLayoutBinding): CodecAdapter {
        var codec: MediaCodec? = null
        try {
            codec = createCodec(config)
            android.os.Trace.beginSection("configureCodec")
            val surface = config.surface as Surface?
            val flags =
                if (surface == null && (config.codecInfo as CodecInfo).detachedSurfaceSupported &&
                    android.os.Build.VERSION.SDK_INT >= 35
                ) {
                    // Flag 8 is used only when there is no output surface, the codec info reports
                    // detachedSurfaceSupported and the device runs API 35 or later; every other
                    // case configures with 0.
                    8
                } else {
                    0
                }
            codec.configure(
                config.mediaFormat as MediaFormat?,
                surface,
                config.crypto as MediaCrypto?,
                flags,
            )
            android.os.Trace.endSection()
            android.os.Trace.beginSection("startCodec")
            codec.start()
            android.os.Trace.endSection()
            return Holder(codec, config.options as CodecOptions?)
        } catch (e: IOException) {
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    @Throws(RemoteException::class)
    override fun accept(
        client: Api.AnyClient,
        taskCompletionSource: TaskCompletionSource<Any>,
    ) {
        val service = (client as AppSetClient).getService() as AppSetServiceProxy
        val info: Parcelable = zza(null, null)
        val ourListener = AppSetIdCallback(taskCompletionSource)
        // The request parcel holds, in this order, the interface token, a 1 marking the Parcelable
        // as present, the Parcelable itself and the listener binder.
        val _data = Parcel.obtain()
        _data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService")
        @Suppress("UNUSED_VARIABLE")
        val flag = ParcelHelper.flag
        _data.writeInt(1)
        info.writeToParcel(_data, 0)
        _data.writeStrongBinder(ourListener)
        val _reply = Parcel.obtain()
        try {
            // Flags 0 make this a two-way call; readException rethrows any exception the remote
            // side wrote into the reply, and taskCompletionSource is only handed to the listener
            // binder, never completed here.
            service.remote.transact(1, _data, _reply, 0)
            _reply.readException()
        } finally {
            _data.recycle()
            _reply.recycle()
        }
    }

    override fun reset() {}

    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, source: Any?) {
        // Wrapping the ByteBuffer in ByteBufferMediaDataSource lets the extractor read from
        // memory; setRetrieverSource does the same for a MediaMetadataRetriever.
        extractor.setDataSource(
            ByteBufferMediaDataSource(source as ByteBuffer?),
        )
    }

    override fun onFrameEvent(eventType: Int, frameTimeNanos: Any?) {}

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(
        packageManager: android.content.pm.PackageManager,
        packageName: String,
    ): Array<android.content.pm.Signature>? {
        // getPackageInfo throws NameNotFoundException for an unknown package, and the signatures
        // array can be null, hence the nullable return.
        @Suppress("DEPRECATION")
        val packageInfo = packageManager.getPackageInfo(
            packageName,
            android.content.pm.PackageManager.GET_SIGNATURES,
        )
        @Suppress("DEPRECATION")
        return packageInfo.signatures
    }

    fun isStyledText(text: CharSequence): Boolean {
        return text is StyledText
    }

    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any?) {
        retriever.setDataSource(
            ByteBufferMediaDataSource(source as ByteBuffer?),
        )
    }

    override fun checkModuleVersion(
        context: android.content.Context,
        moduleId: String,
        versionPolicy: ModuleVersions,
    ): p_2 {
        // The remote lookup passes preferRemote true only when no local version was found; worked
        // cases: local 0 and remote 0 give c = 0, local 0 and remote 4 give c = 1, while local 5
        // and remote 5 or local 6 and remote 2 give c = -1.
        val p = p_2()
        p.a = versionPolicy.getLocalVersion(context, moduleId)
        val compareResult: Int
        if (p.a != 0) {
            compareResult = versionPolicy.getRemoteVersion(context, moduleId, false)
            p.b = compareResult
        } else {
            compareResult = versionPolicy.getRemoteVersion(context, moduleId, true)
            p.b = compareResult
        }
        val version = p.a
        if (version == 0) {
            if (compareResult == 0) {
                p.c = 0
                return p
            }
        }

        p.c =
            if (version >= compareResult) {
                -1
            } else {
                1
            }
        return p
    }

    // Components that carry a name get their factory wrapped together with that name.
    @Suppress("UNCHECKED_CAST")
    fun processRegistrar(registrar: ComponentRegistrar): List<Any?> {
        // Order is kept and unnamed components pass through unchanged; a named one is rebuilt
        // field for field, only its factory replaced by a NamedComponentFactory holding kind 0,
        // the name and the original spec.
        val list = ArrayList<Any?>()
        for (component in registrar.components as List<ComponentSpec>) {
            var entry = component
            val name = entry.name
            if (name != null) {
                val factory = NamedComponentFactory(0, name, entry)
                entry = ComponentSpec(
                    name,
                    entry.providedInterfaces,
                    entry.dependencies,
                    entry.instantiation,
                    entry.type,
                    factory,
                    entry.publishedEvents,
                )
            }
            list.add(entry)
        }
        return list
    }

    companion object {
        @JvmField
        var instance: PlatformBridge? = null

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(config: CurveLayoutBinding): MediaCodec {
            val m = config.codecInfo as CodecInfo
            // The codec is created by the exact name from codecInfo, and the trace section carries
            // that name; if createByCodecName throws, configureAndStart has no codec to release.
            android.os.Trace.beginSection("createCodec:" + m.name)
            val codec = MediaCodec.createByCodecName(m.name)
            android.os.Trace.endSection()
            return codec
        }

        @JvmStatic
        fun decodeBase64(base64: String): ByteString? {
            @Suppress("UNUSED_VARIABLE")
            val alphabet = Base64Tables.alphabet
            // Trim trailing padding and whitespace.
            var limit = base64.length
            // Trailing '=', newlines, carriage returns, spaces and tabs are dropped before
            // decoding, so padding is never counted; a '=' anywhere earlier reaches the else
            // branch and returns null.
            while (limit > 0) {
                when (base64[limit - 1]) {
                    '=', '\n', '\r', ' ', '\t' -> limit--
                    else -> break
                }
            }

            // The buffer assumes every kept character is a sextet, so 8 characters give 48 bits,
            // which is 6 bytes; whitespace inside the text leaves it too large, and the copy at
            // the end trims it.
            val out = ByteArray(((limit * 6L) / 8L).toInt())

            var outCount = 0
            var inCount = 0
            var sextetBits = 0
            for (i in 0 until limit) {
                val sextetIndex = when (val c = base64[i]) {
                    in 'A'..'Z' -> {
                        c - 'A'
                    }

                    in 'a'..'z' -> {
                        c - 'a' + 26
                    }

                    in '0'..'9' -> {
                        c - '0' + 52
                    }

                    // standard and URL-safe alphabets
                    '+', '-' -> {
                        62
                    }

                    '/', '_' -> {
                        63
                    }

                    '\n', '\r', ' ', '\t' -> {
                        continue
                    }

                    else -> {
                        return null
                    }
                }

                // Each character adds 6 bits at the bottom of sextetBits; after every fourth one,
                // the low 24 bits hold three whole bytes, which are written out, and the older
                // bits above them are never read.
                sextetBits = sextetBits shl 6
                inCount++
                sextetBits = sextetBits or sextetIndex

                if (inCount % 4 == 0) {
                    out[outCount++] = (sextetBits shr 16).toByte()
                    out[outCount++] = (sextetBits shr 8).toByte()
                    out[outCount++] = sextetBits.toByte()
                }
            }

            // With 1 leftover sextet no byte can be formed, so null is returned; 2 leftovers carry
            // 12 bits, shifted up 12 so their top 8 bits become one byte; 3 carry 18 bits, shifted
            // up 6 to give two bytes. For example, 6 kept characters give 3 bytes and then 1 more,
            // filling the 4-byte buffer exactly.
            when (inCount % 4) {
                0 -> {}
                1 -> return null
                2 -> {
                    val sextetBits1 = sextetBits shl 12
                    out[outCount++] = (sextetBits1 shr 16).toByte()
                }

                3 -> {
                    val sextetBits1 = sextetBits shl 6
                    out[outCount++] = (sextetBits1 shr 16).toByte()
                    out[outCount++] = (sextetBits1 shr 8).toByte()
                }
            }
            // The sizes match unless whitespace was skipped inside the text; in that case only the
            // written prefix is kept.
            return if (outCount == out.size) {
                ByteString(out)
            } else {
                ByteString(
                    Arrays.copyOf(out, outCount),
                )
            }
        }

        @JvmStatic
        fun decodeHex(hex: String): ByteString? {
            // An odd length cannot split into digit pairs, so Preconditions.fail gets the text,
            // and null is returned if that call comes back.
            if (hex.length % 2 != 0) {
                Preconditions.fail("Unexpected hex string: $hex")
                return null
            }

            val result = ByteArray(
                hex.length / 2,
            )
            for (j in result.indices) {
                // Each pair gives the high digit times 16 plus the low digit: digits 10 and 15
                // give 175, stored as the signed byte -81.
                val d1 = HexDigits.digitValue(hex[j * 2]) shl 4
                val d2 = HexDigits.digitValue(hex[j * 2 + 1])
                result[j] = (d1 + d2).toByte()
            }
            return ByteString(result)
        }

        @JvmStatic
        fun encodeUtf8(s: String): ByteString {
            // The source string is kept in utf8 alongside the encoded bytes.
            val byteString = ByteString(Objects.requireNonNull(s.toByteArray(TextCharsets.utf8)))
            byteString.utf8 = s
            return byteString
        }

        @JvmStatic
        fun copyOf(array: ByteArray): ByteString {
            @Suppress("UNUSED_VARIABLE")
            val empty = ByteString.EMPTY
            val offset = 0
            val byteCount = array.size
            // Offset 0 and count array.size cover the whole array, and copyOfRange makes a
            // separate copy, so later writes to array leave the ByteString unchanged.
            MathUtils.checkOffsetAndCount(array.size, offset, byteCount)
            ArrayBounds.checkEndIndex(byteCount, array.size)
            val copy = Arrays.copyOfRange(array, offset, byteCount)
            return ByteString(Objects.requireNonNull(copy))
        }
    }
}
