/*
 * Keeps string literals as public static, non-final fields of a class without methods, so values
 * are read at run time and reassigning one affects every later reader. Some values repeat ones
 * held in the other holder classes, such as zzmTag, but each field is its own storage, so changing
 * one leaves the others as they were.
 */
package com.bytedance.sdk.component.adexpress.constants;

public class AdExpressStrings {

    public static String unknownLabel = "UNKNOWN";

    public static String emptyString = "";

    public static String keyguardService = "keyguard";

    public static String drawableResourceIdMessage = "Drawable resource ID must not be 0";

    public static String moovBoxType = "moov";

    public static String dirNameKey = "dirName";

    public static String hostKey = "host";

    public static String onSdkLoadedName = "onSdkLoaded";

    public static String tpatPingFailedMessage = "Tpat ping was not successful";

    public static String nativeAdMissingAssetsMessage = "Native ad does not have required assets: ";

    /**
     * Holds three %d placeholders filled in order with file count, byte count and milliseconds;
     * String.format(prunedFilesMessage, 3, 2048, 15) gives "pruned 3 files, 2048 bytes, 15 ms",
     * and a non-integer argument throws IllegalFormatConversionException.
     */
    public static String prunedFilesMessage = "pruned %d files, %d bytes, %d ms";

    public static String jeTag = "JE";

    public static String emuiPrefix = "EMUI-";

    public static String unschedulingUploadMessage = "Unscheduling upload";

    public static String cea708DecoderName = "Cea708Decoder";

    public static String gmsClientEventsName = "GmsClientEvents";

    public static String widthKey = "width";

    public static String resolvingErrorKey = "resolving_error";

    public static String tableSchemaKey = "tableSchema";

    public static String eeeTag = "eee";

    public static String taxonomyVersionParam = "TaxonomyVersion=";

    public static String smartBannerType = "SMART_BANNER";

    /**
     * Ends with a newline, so any text appended after it starts on a new line.
     */
    public static String rateAssertionMessage = "Assertion failed: newRatePosition != newSampleRate\n";

    public static String viewTreeObserverMessage = "Unable to set ViewTreeObserver due to no available root view.";

    public static String icyMetadataHeader = "Icy-MetaData";

    /**
     * Begins with a space and ends with '=', so it sits between two joined values, with the target
     * value placed right after the equals sign.
     */
    public static String targetSeparator = " target=";

    public static String windowDecorViewPath = "window.decorView";

    public static String invalidStripOffsetMessage = "Invalid strip offset value";

    public static String zzmTag = "zzm";

    public static String appVersionKey = "app_version";

    /**
     * Ends with a space so a method name can follow directly.
     */
    public static String methodPrefix = "Method ";

    public static String exceptionMessageKey = "exception_msg";

    public static String playStoreUrlPrefix = "https://play.google.com/d";

    public static String grantedValue = "granted";

    public static String mediationResponseMetadataDescriptor = "com.google.android.gms.ads.internal.mediation.client.IMediationResponseMetadata";

    public static String videoControllerExceptionMessage = "Exception occurred while getting video controller";

    public static String outerThisName = "this$0";

    public static String gaInitPath = "/ga_init";

    public static String pendingRewardNotFoundMessage = "Pending reward not found";

    public static String telemetryOnAdImpressionName = "telemetryOnAdImpression";

    public static String interstitialOmitAdHtmlKey = "gads:interstitial:ad_overlay_omit_ad_html";

}
