/*
 * Gathers string literals into public static fields of one class that has no methods, so other
 * code reads them by class name, such as InterstitialAdStrings.sha1Algorithm. The fields are
 * neither final nor compile-time constants, so each read happens at run time, and an assignment
 * anywhere changes the value every later reader sees. Many are message fragments that begin or end
 * with a space or separator, so callers join them with other text rather than using them alone.
 */
package com.bytedance.adsdk.lottie.constants;

public class InterstitialAdStrings {

    public static String mediatedNetworkErrorKey = "mediated_network_error_message";

    public static String videoExoPlayerVersionKey = "gads:video_exo_player:version";

    public static String remoteUrlKey = "remoteUrl";

    public static String runOnUiThreadMessage = "runOnUiThread > the UI thread is the main thread, the runnable will be run now";

    public static String interstitialDialogWrapperName = "InterstitialAdDialogWrapper";

    public static String animatedVectorTag = "animated-vector";

    public static String contextDestroyedMessage = "Parent context used since this context was created. Cannot use this context anymore.";

    public static String nativeExpressTag = "native_express";

    /**
     * Ends in a colon and a space so the adapter name can be appended straight after it, e.g.
     * "Failed to load adapter: " + name.
     */
    public static String adapterLoadFailedMessage = "Failed to load adapter: ";

    public static String zzmTag = "zzm";

    public static String openAdInspectorLabel = "Open ad inspector";

    public static String imageLottieTosPathKey = "imageLottieTosPath";

    public static String inspectorShakeIntervalKey = "gads:inspector:shake_interval";

    /**
     * Standard algorithm name accepted by java.security.MessageDigest.getInstance; a misspelling
     * here makes that call throw NoSuchAlgorithmException.
     */
    public static String sha1Algorithm = "SHA-1";

    public static String videoSkipOffsetKey = "videoSkipOffset";

    public static String visibilityCheckerName = "visibilityChecker";

    public static String spaceString = " ";

    public static String ellipsisString = ".....";

    /**
     * The four-character text "null", not a null reference; "null".equals(null) is false, so a
     * null value never matches this field.
     */
    public static String nullString = "null";

    public static String contextNullMessage = "Context can not be null";

    public static String bannerViewName = "BannerView";

    public static String uyTag = "UY";

    public static String incentivizedTitleTextKey = "INCENTIVIZED_TITLE_TEXT";

    /**
     * Takes three %s arguments in order: expected count, found count, then the line itself;
     * String.format with 10, 8 and "Style: a" yields "Skipping malformed 'Style:' line (expected
     * 10 values, found 8): 'Style: a'".
     */
    public static String malformedStyleLineMessage = "Skipping malformed 'Style:' line (expected %s values, found %s): '%s'";

    public static String serviceBrokerNullMessage = "mServiceBroker is null, client disconnected";

    public static String renderViewVisibleMessage = "RenderView visible, for index ";

    public static String w0Tag = "w0";

    public static String clickTrackersKey = "clickTrackers";

    public static String infoLevel = "info";

    public static String textColorKey = "text_color";

    public static String unknownResolutionMessage = "Resolutions unknown. Codec max resolution: ";

    public static String suBinaryPath = "/sbin/su";

    public static String htcRotationTag = "htc_video_rotA-270";

    public static String emptyString = "";

    public static String previewImageLengthKey = "PreviewImageLength";

    public static String zznTag = "zzn";

    public static String thisToBuilderParam = "$this$toBuilder";

    public static String locationManagerServiceDescriptor = "com.google.android.gms.location.internal.IGoogleLocationManagerService";

    public static String oneString = "1";

    public static String preLoadSuccessMessage = "preLoadSuccess: image load success";

    public static String noArgumentsSuffix = " does not have any arguments.";

    public static String butReadSeparator = ", but read: ";

    public static String fragmentManagerName = "FragmentManager";

    public static String readOnlyCollectionMessage = "Operation is not supported for read-only collection";

    public static String noConsentFlowMessage = "No Consent Flow Available";

    public static String eventParamName = "event param";

    public static String logTypeKey = "log_type";

    public static String noRewardResultMessage = "No reward result was found for mediated ad: ";

    public static String parameterKeySeparator = ", parameterKey=";

    public static String pathPrefix = "Path: ";

    public static String shTag = "sh";

    public static String listenerSeparator = "), listener=";

    public static String dAppSetScopeTag = "d-app-set-scope";

}
