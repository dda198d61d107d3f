/*
 * Holds a flat pool of text constants as public static String fields, with no methods and no
 * logic. Each value can be referenced by field name instead of repeating the literal. The values
 * mix message fragments, a format pattern, keys, separators and a shader source. None of the
 * fields is final, so an assignment anywhere changes the value for every later reader in the
 * process. Class initialization assigns them in declaration order the first time the class is
 * used.
 */
package ads.measurement;

public class AdMeasurementStrings {
    /**
     * Has exactly one %s, so String.format(CYCLE_DETECTED_FORMAT, "Foo") yields "Cannot initialize
     * Foo. Cycle detected." Calling it with no argument throws MissingFormatArgumentException.
     */
    public static String CYCLE_DETECTED_FORMAT = "Cannot initialize %s. Cycle detected.";
    public static String AD_IMPRESSION_SUCCESSFUL = "AdImpressionSuccessful";
    public static String DASH_S = "-s";
    public static String TO_SEPARATOR = " to ";
    public static String FEATURE_NOT_SUPPORTED = "FEATURE_NOT_SUPPORTED";
    public static String NPA = "_npa";
    public static String H90 = "H90";
    public static String FIRE_AD_READY = "FireAdReady";
    /**
     * Holds the text "-1", not a number, so it equals Integer.toString(-1) but not the int -1.
     */
    public static String MINUS_ONE = "-1";
    /**
     * GLSL vertex shader source with one statement per newline. It passes aPosition straight to
     * gl_Position and copies the xy of aTextureCoord into vTextureCoord. A fragment shader linked
     * with it must declare vTextureCoord as a highp vec2 varying.
     */
    public static String VERTEX_SHADER = "attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n";
    public static String NAME_ZZAL = "zzal";
    public static String CLOSE_PAREN = ")";
    public static String SDK_EXECUTORS = "sdkExecutors";
    public static String FRIENDLY_OBSTRUCTION_REASON = "friendlyObstructionReason";
    public static String ACTION_KEY = "action_key";
    public static String UPDATING_NOTIFICATION_FOR = "Updating notification for ";
    public static String CHILD_VIEWS = "childViews";
    public static String MAP = "MAP";
    public static String DMA_CONSENT_SERVICE_DCU_EVENT = "measurement.dma_consent.service_dcu_event2";
    public static String RELEASED = "released!";
    public static String HOSTNAME = "hostname";
    public static String PLAYABLE_DOWNLOAD_URL = "playable_download_url";
    public static String LISTENER_EVENT_MANAGER_CLASS = "com.bytedance.sdk.component.log.impl.IListenerEventManager";
    public static String CHECK_MERGED_ZIP_FAILED = "check merged zip file failed, channel:";
    public static String COLON = ":";
    public static String REQUESTER_TYPE_8 = "requester_type_8";
    public static String VALUE = "value";
    public static String EMPTY = "";
    public static String PRELOAD_H5_TYPE = "preload_h5_type";
    public static String STOP_REASON = "stop_reason";
    public static String PIXEL_X_DIMENSION = "PixelXDimension";
    public static String PAID_V1_3P_ON_GAM_ENABLED = "gads:signal:paid_v1_3p_on_gam:enabled";
    public static String EOF = "EOF";
    public static String GET_FLOAT = "getFloat";
    public static String SIZE_LOG_TAG = "SizeLog ViewExtensions";
    public static String NAME_ZZK = "zzk";
    public static String MISSING_SUFFIX = "-missing";
    public static String ANIME = "Anime";
    public static String PARSE_CALL = "parse(...)";
    public static String AT_SIGN = "@";
    public static String OPEN_WITHOUT_TRACKER = "openWithoutTracker";
    public static String HTTPS_SCHEME = "https://";
    public static String ON_AUCTION_NOT_CLOSED = "onAuctionNotClosed ";
    /**
     * EMPTY and NO_TEXT are separate fields that hold equal text, so reassigning one leaves the
     * other unchanged.
     */
    public static String SPACE = " ";
    public static String NO_TEXT = "";
    /**
     * Begins with an apostrophe and a period, so it reads correctly only when appended after text
     * that opened a quote before some value.
     */
    public static String ASSUMING_AES_CTR = "'. Assuming AES-CTR crypto mode.";
    public static String NULL_NODE_EVENT_TRACKERS = "Unable to render event trackers; null node provided";

    /**
     * Creating an instance gives nothing useful, because every field is static and shared by all
     * instances.
     */
    public AdMeasurementStrings() {
    }

}
