/*
 * Another holder of public static, non-final string fields with no methods, read by class name at
 * run time. tagName and logTag both hold "TAG", yet they are separate fields, so assigning to one
 * does not alter the other.
 */
package com.effective.android.panel.view.content.constants;

public class PanelStrings {

    public static String grooveLabel = "Porn Groove";

    public static String messengerIpcClientName = "MessengerIpcClient";

    /**
     * Two %d slots joined by a colon; String.format(sizeFormat, 16, 9) returns "16:9".
     */
    public static String sizeFormat = "%d:%d";

    public static String contentLengthExceededMessage = "Content-Length exceeds max size of 1048576";

    public static String burlywoodColor = "burlywood";

    public static String unknownValue = "UNKNOWN";

    public static String httpsScheme = "https";

    public static String invalidBindMessage = "Invalid attempt to bind an instance of ";

    public static String attestationClickQueryParamKey = "gads:gma_attestation:click:query_param";

    public static String releasedPermitsMessage = "The number of released permits cannot be greater than ";

    public static String accessGetTagDescription = "access$getTAG$p(...)";

    public static String endIndexMessage = "endIndex < beginIndex: ";

    public static String emptyString = "";

    public static String eventKey = "event";

    public static String parseDescription = "parse(...)";

    public static String addedFragmentsMessage = "Added Fragments:";

    public static String offsetPercentSeparator = ", offsetPercent=";

    public static String customTabsMenuItemsExtra = "android.support.customtabs.extra.MENU_ITEMS";

    public static String startJobMessage = "Start job ";

    public static String listenerKey = "listener";

    public static String contextKey = "context";

    public static String tagName = "TAG";

    public static String coppaEnabledKey = "COPPA_ENABLED";

    public static String unknownAvcLevelMessage = "Unknown AVC level: ";

    /**
     * Standard JSSE cipher suite name; passing a name the provider does not support to
     * SSLSocket.setEnabledCipherSuites makes it throw IllegalArgumentException.
     */
    public static String tlsCipherSuiteName = "TLS_DHE_DSS_WITH_AES_128_CBC_SHA256";

    public static String pgn528Code = "PGN528";

    public static String trustManagerName = "trustManager";

    /**
     * Spelled exactly as the HTTP Cache-Control directive of the same name.
     */
    public static String mustRevalidateDirective = "must-revalidate";

    public static String stringGetBytesDescription = "this as java.lang.String).getBytes(charset)";

    public static String debugDataKey = "debugData";

    public static String tempPkgInfoFileName = "temp_pkg_info.json";

    public static String trackingLabel = "Tracking";

    public static String billingLoggerName = "BillingLogger";

    /**
     * Ends with an opening double quote, so the caller must append the file name and a closing
     * quote; a name a.txt gives filename="a.txt".
     */
    public static String filenameParam = "filename=\"";

    public static String descriptionKey = "description";

    /**
     * Starts with a newline so the entry counts begin a fresh line in the text they are appended
     * to.
     */
    public static String entriesRetrievedMessage = "\nEntries retrieved: Valid: ";

    public static String workerImportantMessage = "Worker was marked important (";

    public static String omidKey = "omid";

    public static String deviceTypeKey = "deviceType";

    public static String fromLayoutSeparator = " mFromLayout=";

    public static String trackConversionMessage = "Received event with track-conversion=true. Setting user property and reengagement event";

    public static String thisParam = "<this>";

    public static String appOpenActivityName = "TTAppOpenAdActivity";

    public static String logTag = "TAG";

    public static String exoPlayerCuesMimeType = "text/x-exoplayer-cues";

    public static String adSessionContextNullMessage = "AdSessionContext is null";

}
