/*
 * Keeps a set of public static String constants: event names, interface names, format patterns,
 * mode strings and log fragments. There are no methods. Because the fields are not final, their
 * values can change at run time for all users of the class.
 */
package com.google.android.ump.wW;

public class ZXvwl {
    public static String AcVfNTuZLeW = "onAdCollapsed";
    public static String AhcieN = " MUST NOT hold lock on ";
    public static String BVhTsIZDbRc = "getInt";
    public static String BhRQze = "wifi";
    public static String BxiH = "android.media.AUDIO_BECOMING_NOISY";
    public static String CQMu = "click_ios_check";
    public static String CoLSTtUDpJLmfB = "hardware";
    public static String Duycbhk = "adType";
    public static String GswbkjzvYKTl = "com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener";
    /**
     * Three %s slots in order: String.format(JXt, "index", 5, 3) gives "index (5) must be less
     * than size (3)".
     */
    public static String JXt = "%s (%s) must be less than size (%s)";
    public static String JmNNEnDFCWIKGN = "dependencies";
    public static String JsOAgqstGDBVCUD = "Fire OS";
    public static String KMwPAp = "RV PartialInvalidate";
    public static String KWmmIPFVt = "onVideoPlayed";
    public static String LDCMiv = "BANNER";
    public static String LMYcREZmBRGmHW = "Executing ";
    public static String Lcm = "timestampInMillis";
    public static String LyH = "TrustlessTokenSignal";
    public static String MiaFO = ", description=";
    public static String NTipo = "com.google.android.gms.ads.internal.client.IAppEventListener";
    public static String OVIuNJySvUrIUG = " version is ";
    /**
     * Cipher transformation in algorithm/mode/padding form for javax.crypto.Cipher.getInstance;
     * whether it is accepted depends on the installed security providers.
     */
    public static String RYuiRFJ = "AES/ECB/PKCS7Padding";
    public static String WqlEw = "closed";
    public static String ZfmuMSOOasrR = "reward_amount";
    public static String ZopkZqZC = "com.yalantis.ucrop.ImageToCropBoundsAnimDuration";
    public static String acLBUgfWTHIXxj = "<set-?>";
    public static String beHWFOVo = "video/mp4";
    public static String dJmDuTximv = "android.media.extra.AUDIO_PLUG_STATE";
    public static String gLoSWZQeq = "ROOM";
    public static String hRJoXVyQSOjM = "#";
    public static String hkdSYq = "zzd";
    public static String hrS = "salmon";
    public static String iJKRQvEgWn = "preparing Novatiq request with data - hyperId - ";
    public static String ivlvLE = "Google Play Service is out of date, the Google Mobile Ads SDK will not integrate with Firebase. Admob/Firebase integration requires updated Google Play Service.";
    public static String liQUAY = "touchRect=";
    public static String qLGzO = "getObject";
    public static String rqghjFgZYmDuhJh = "maxCacheSizeBytes";
    public static String sLKqsk = "gads:drx_debug:debug_device_linking_url";
    public static String sdP = "resource";
    public static String smq = "Fragment ";
    /**
     * Matches the read-write mode text that java.io.RandomAccessFile accepts.
     */
    public static String uGZgYZjEiaA = "rw";
    public static String wOupKaAj = "Received response to request: ";
    /**
     * The trailing space leaves room for the name of the call that must come after initialization.
     */
    public static String xpU = "Initialize must be called before ";
    public static String zHvBZSGuSpkRu = "interstitial ";

    /**
     * Like the other constant holders, this constructor has no body because there is no instance
     * state to set up.
     */
    public ZXvwl() {
    }

}
