/*
 * Gathers unrelated text constants as non-final public static String fields, including labels,
 * keys, error messages, a SQL selection and MIME types. There is no behaviour. Any code may read
 * or reassign a field, and a reassignment is seen process-wide.
 */
package ads.strings;

public class SharedStrings {
    /**
     * Ends with "=" so a value can follow directly: PUTS_LABEL + 3 gives ", puts=3".
     */
    public static String PUTS_LABEL = ", puts=";
    public static String CIPHERTEXT_IS_NULL = "ciphertext is null";
    public static String ENCODED_VALUE = "tp:/rsltcrprsp.ogepscmv/ieo/eaybtho";
    /**
     * EMPTY and NO_TEXT start with equal contents but are independent fields.
     */
    public static String EMPTY = "";
    public static String FAILED_CLIENT_ID = "failed_client_id";
    public static String DOUBLE = "DOUBLE";
    public static String ACTIVITY_TRANSITION_REQUEST_PREFIX = "ActivityTransitionRequest [mTransitions=";
    public static String CONTENT_LOCATION = "content-location";
    public static String PREORDER_DETAILS = "preorderDetails";
    public static String AD_CURRENTLY_VIEWED = "An ad is currently being viewed by the user. Please wait for the user to close the ad before requesting for another ad.";
    public static String DEFAULT = "default";
    public static String DANGAL_FHD = "dangalFHD";
    public static String MIME_SCTE35 = "application/x-scte35";
    public static String TABLE_SCHEMA = "tableSchema";
    public static String NO_TEXT = "";
    public static String ERA = "era";
    public static String CN = "CN";
    public static String AD_ID = "ad_id";
    /**
     * Has 44 Base64 characters with one '=' pad, so standard decoding yields 44 / 4 * 3 - 1 = 32
     * bytes; the class itself never decodes it.
     */
    public static String BASE64_VALUE = "6jGSPrUM0+2YrTO2vsTOKq3+XL/IfUFs5oxZaSEvsQg=";
    public static String TRANSLATION_Y = "translationY";
    public static String SSL_SOCKET_CLASS = "sslSocketClass";
    /**
     * The trailing space keeps an appended value apart from the word.
     */
    public static String CLEAR_AD_PODS = "clearAdPods ";
    public static String SSL_SOCKET = "sslSocket";
    public static String INT64 = "INT64";
    /**
     * SQL WHERE text with a fixed kind = 1 and one ? placeholder, so exactly one selection
     * argument must be bound. With the argument "42" it matches rows whose kind is 1 and video_id
     * is 42.
     */
    public static String KIND_VIDEO_SELECTION = "kind = 1 AND video_id = ?";
    public static String FONT_REQUEST_NULL = "FontRequest cannot be null";
    public static String LANDINGS_START_SUCCESS = "landingsStartSuccess";
    public static String AT_SIGN = "@";
    public static String VA = "VA";
    /**
     * Like PUTS_LABEL, this is a label that a value is appended to directly.
     */
    public static String EXTRA_SIGNAL_PROVIDER_NETWORKS_LABEL = "extraSignalProviderNetworks=";
    public static String NAME_ZZF = "zzf";
    public static String READ_ONLY_COLLECTION = "Operation is not supported for read-only collection";
    public static String CONSTRAINT_LAYOUT = "ConstraintLayout";
    public static String MIME_AUDIO_RAW = "audio/raw";
    public static String FAILED_REQUIREMENT = "Failed requirement.";
    /**
     * The leading space lets it follow a word directly, so "HTTP" + CODE_SUFFIX gives "HTTP code".
     */
    public static String CODE_SUFFIX = " code";
    public static String HOST = "host";
    public static String OMID_NATIVE_DISPLAY_EXP = "omid native display exp";
    public static String NO_INITIATING_PACKAGE = "No initiating package name found";
    public static String INTERSTITIAL_PARENT_FINISHING = "Failed to show interstitial: attempting to show ad when parent activity is finishing";
    public static String ENCODED_TOKEN = "susaode";
    public static String PARAMS = "params";
    public static String STRING = "string";
    public static String KEY_ZZF = "zzf";
    public static String LAST_BUNDLED_TIMESTAMP = "last_bundled_timestamp";
    /**
     * The trailing space leaves room for the row index, so appending 7 gives "Couldn't populate
     * window data for row 7".
     */
    public static String WINDOW_DATA_ROW_ERROR = "Couldn't populate window data for row ";
    public static String NAME_ZZJ = "zzj";
    public static String SPLASH_IMAGE_COUNT_DOWN_TIME = "splash_image_count_down_time";
    public static String INDEX_OF = "indexOf";
    public static String NATIVE_AD_IMAGE_INTERFACE = "com.google.android.gms.ads.internal.formats.client.INativeAdImage";
    public static String MD5 = "MD5";
    public static String BILLING_ALREADY_CONNECTING = "Client is already in the process of connecting to billing service.";
    public static String CHIMERA_AD_LOADER_BUILDER_CREATOR = "com.google.android.gms.ads.ChimeraAdLoaderBuilderCreatorImpl";
    public static String LEAF_ATOM_EXTENDED_SIZE = "Leaf atom defines extended atom size (unsupported).";
    public static String SLATE_BLUE = "slateblue";
    public static String SCHEDULERS = "schedulers";
    public static String LAST_FIRE_TIMESTAMP = "last_fire_timestamp";
    /**
     * Stores the text of a call expression as a plain literal; nothing in this class invokes it.
     */
    public static String INSTALLATIONS_GET_TOKEN = "firebaseInstallations.getToken(false)";

    /**
     * Instances hold no state, since all members are static.
     */
    public SharedStrings() {
    }

}
