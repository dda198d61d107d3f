/*
 * Holds a flat pool of named string values on one singleton object. Nothing here reads, joins or
 * changes them, so what each one means depends on the code that refers to it.
 */
package com.applovin.mediation.ads.JS

object Dgbtj {
    /**
     * Every entry is a var, so any caller may reassign it, and since the object has one instance,
     * every later reader in the process sees the new value.
     */
    @JvmField var sTFrEa = ""
    @JvmField var vUPwgtclYu = "ms) than remaining scheduled time ("
    @JvmField var BfPnGEupwo = "FragmentManager"
    @JvmField var xGaqDj = "Utils"
    @JvmField var BnRYGlCoaWFtPDn = "lp_stay_t_s"
    @JvmField var HwaHGgc = "close"
    @JvmField var CXuUT = "completed"
    @JvmField var EDeLCtoJkkMfcM = "osv"
    @JvmField var EwuyFzUJLRHV = "application/dvbsubs"
    /**
     * Both this entry and cUzyPihKW hold digit text, not numbers, so callers get a String.
     */
    @JvmField var FawC = "0"
    @JvmField var GgyNYJfqqaLiXbj = "to reserved bits must be zero after mapping coupling steps"
    @JvmField var fORZkSZNjT = "Spurious audio timestamp (system clock mismatch): "
    @JvmField var HcZzRPQkVAhI = "bus_con_arbitrage_loading_timeout"
    @JvmField var IFxjSFi = "offline_signal_contents"
    @JvmField var JcihJWvALWdPkt = "start of the object '{'"
    @JvmField var KftZMcHJMLeLHxd = "encoder"
    @JvmField var LlutRj = "LG-M320"
    @JvmField var NQSOa = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var OkCFsvhYeSCs = "TTAdSdk-InitChecker"
    @JvmField var QGPwxvrouH = "Must not be called on the main application thread"
    @JvmField var QuKMra = "Error storing bundle. appId"
    @JvmField var kDvmypMWcmtrj = "IABTCF_TCString"
    @JvmField var VfqT = "SELECT_LIVE_NETWORKS"
    @JvmField var VzUdrWyoMJC = "null"
    @JvmField var WkSQITGuHWepQ = "temai_back_event"
    @JvmField var XBympg = "type"
    /**
     * The doubled backslash is a Kotlin escape, so the stored text contains a single backslash.
     */
    @JvmField var ZmfgRoHpupUaOB = "{\\an2}"
    @JvmField var ddInz = "read_video_from_cache"
    @JvmField var QrtiVdnCtVOqS = "audio/g711-alaw"
    @JvmField var cUzyPihKW = "1"
    @JvmField var dYBAESmLU = "phone"
    @JvmField var cHTd = "_pv"
    @JvmField var ptaUcKRRTRjc = "cocos2dx"
    @JvmField var sRsEsZ = "https"
    @JvmField var kZYDigUfVe = "video"
    @JvmField var vmQPrTJJG = "ad loading into view is in progress"
    @JvmField var beLWuOr = "template_type"
    @JvmField var eEPN = "CRUNCHY"
    @JvmField var PZdIB = "bufferForPlaybackMs"
    /**
     * Here too each doubled backslash becomes one, so the runtime pattern text reads as ordinary
     * regex syntax; nothing in this object compiles it.
     */
    @JvmField var meLCTMArjVF = "^mp4a\\.([a-zA-Z0-9]{2})(?:\\.([0-9]{1,2}))?$"
    @JvmField var ScIc = "602LV"
    @JvmField var vuodDXtNw = "Layer#saveLayer"
    @JvmField var wNhsOOqXc = "Provided SettableFuture with multiple values."
    @JvmField var gFz = "rootView.context"
    @JvmField var gzULWXbRDgJcWe = "intent"
    /**
     * Holds exactly one space character.
     */
    @JvmField var ibCrJlMwlwXLzO = " "
    @JvmField var xZLimOmEUbwvE = ""
    @JvmField var IDDfnYKdibTAQ = "content"
    @JvmField var hSdyQ = "crash"
    @JvmField var hRIgPe = "unknown hash type; must be SHA1, SHA224, SHA256, SHA384 or SHA512"
    @JvmField var eLYtfP = "video/mp4"
    @JvmField var zVGjlGP = "title"
    @JvmField var gFaN = "Pending purchases for one-time products must be supported."
    @JvmField var KAfqhi = ", pLpos:"
}
