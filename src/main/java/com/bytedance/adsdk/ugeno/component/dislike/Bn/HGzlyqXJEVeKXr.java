/*
 * Provides a static table of string constants as public, non-final fields: message fragments,
 * keys, method names, a URL prefix, a format pattern and a JSON layout snippet. No field is read
 * or changed inside the class, so all its behaviour comes from how other code uses the fields.
 */
package com.bytedance.adsdk.ugeno.component.dislike.Bn;

public class HGzlyqXJEVeKXr {
    /**
     * Opens with ", " and closes with ")", so it fits at the end of a parenthesised field list.
     */
    public static String ACHitIYUX = ", shouldFlushOnFailure=false)";
    public static String AGJFoMnkAvX = "height";
    public static String AtnnWk = "taskInfo";
    public static String BNdtOB = "android:changeBounds:windowX";
    public static String BOlhajkPub = "DataBuffer";
    /**
     * Leaves the call open after "(", so arguments and a closing ")" must be appended before the
     * URL is valid JavaScript.
     */
    public static String Ixqvq = "javascript:al_onPoststitialShow(";
    public static String Ldjyx = ") does not support signal collection";
    /**
     * Five characters ")]}'" followed by a newline; a body that starts with this prefix is not
     * valid JSON until the prefix is removed.
     */
    public static String NLW = ")]}'\n";
    public static String OtGvdAsnN = "url_bar_hiding_enabled";
    public static String PJCG = "window";
    public static String PxuV = "inputData";
    public static String QrFQISmyiXJePsT = "UTF-8";
    public static String RONNzfh = "Asset view map is empty.";
    public static String RijcpnWeIuQo = "settings_fetch";
    public static String SIXeQNPzX = "view";
    public static String ScxQRLKECaS = "model";
    public static String TDJtwr = "getInt";
    public static String UAy = "tag";
    public static String UXtHLaLOuqhJ = "this$0";
    public static String UdKvKycFhq = "Error parsing the intent data.";
    public static String XUJvMPCPivJgT = "os";
    public static String ZBglCVhdIEmet = "ad";
    public static String bRgiYNDK = "putInt";
    /**
     * A JSON object whose "values" hold fixed width and height of 68 and empty strings for every
     * language key under "i18n". Parsing it yields numbers for width and height and strings for
     * everything else.
     */
    public static String bZRrmT = "{\"values\":{\"widthMode\":\"fixed\",\"data\":\"\",\"width\":68,\"heightMode\":\"fixed\",\"position\":\"0\",\"align\":\"0\",\"i18n\":{\"de\":\"\",\"hi\":\"\",\"ru\":\"\",\"pt\":\"\",\"japan\":\"\",\"zhHant\":\"\",\"en\":\"\",\"cn\":\"\",\"it\":\"\",\"fr\":\"\",\"es\":\"\",\"korea\":\"\",\"vi\":\"\",\"th\":\"\",\"id\":\"\"},\"height\":68}}";
    public static String cyesogjyr = "Failed to close user metadata file.";
    public static String dVEcfZukkrKXp = "";
    public static String dbulQbxrnDxrx = "function";
    public static String dsfnlYnfVQLT = "MultiProcess";
    public static String ecTuLvbgPoT = "clickTigger";
    public static String fLUiYKqXEFwcnXj = "name";
    public static String hbgcVsWfKXwA = ", Application max threads = ";
    public static String iFQdhlwnR = "user";
    /**
     * Java does not interpolate strings, so "$reason" is the literal dollar sign followed by the
     * word.
     */
    public static String iSoqppUBV = "$reason";
    public static String ieJXkRWGJnCCCp = "has";
    public static String jAYzKNDQDLnwDo = "Power Ballad";
    public static String kmYNgvX = "Cannot find wrapper for ";
    public static String kpWWWIZFXt = "BOOL";
    public static String lPgYYSUMwBhiVNI = "separator";
    public static String lXnpWXM = "onResume: ";
    public static String nQHA = " ad(s)...";
    /**
     * Ends with "/" so a file name can be appended directly to form a full image URL.
     */
    public static String otrXhgCF = "https://sf16-static.i18n-pglstatp.com/obj/ad-pattern-sg/static/images/";
    public static String qKwGCPDjJMxpPx = "ACTION_START_FOREGROUND";
    public static String qiImkmGYhds = "com.inmobi.ads.rendering.InMobiAdActivity.EXTRA_AD_CONTAINER_TYPE";
    /**
     * Pattern of %d then %s: String.format(sPsFgrxqpKryEER, 12, "div") gives "Offset: 12, tagName:
     * div". A non-integer for %d throws IllegalFormatConversionException.
     */
    public static String sPsFgrxqpKryEER = "Offset: %d, tagName: %s";
    public static String shJePvrZ = "Failed to install provider: ";
    public static String tPObMEyE = "APPLOVIN_NETWORK";
    public static String ulxXaHXsEwtFGy = "onActivityStopped ";
    public static String vDNOLToNRZk = "LOW";
    /**
     * Starts with a closing double quote, so it reads correctly only after text that opened a
     * quote around a name.
     */
    public static String vKWNLtr = "\" with parameters: ";
    public static String xTPKAmTEPDrDa = "MESSAGE";
    public static String zKGdBghqLC = "android.widget.SeekBar";

    public HGzlyqXJEVeKXr() {
    }

}
