/*
 * Holds string literals as public static, non-final fields of a class with no methods, listed in
 * ASCII order of field name, with names starting in uppercase before those starting in lowercase.
 * Values include keys, message pieces and one audio MIME type; a few begin with a separator, space
 * or newline because they are meant to be joined after other text.
 */
package com.google.firebase.abt.component.JRK;

public class ENjbksCvDiOa {
    public static String CaCBljutuzq = "type";
    public static String DPrmkzdzbZ = "codec.profileLevel, ";
    public static String DYaNzUSoMHqm = "logstats";
    public static String EMBiAryWi = "BillingLogger";
    public static String EquVCyzjuGu = "adservices_extension_too_old";
    public static String ExWrGELSQY = "terms_flow_terms_of_service";
    public static String FDjcaKZa = "adSessionId";
    public static String GRimts = "no cipher suites for cleartext connections";
    public static String HCdci = "encrypt_fail_count";
    /**
     * Holds the text "12", not a number; a caller needing an int must parse it, e.g. with
     * Integer.parseInt.
     */
    public static String HyBLjr = "12";
    public static String JIwNgs = "groupData";
    public static String JLstGypwpOHrs = "w";
    public static String JsytfvKZEItfu = "zzy";
    /**
     * The leading space lets it follow a preceding word or value with no extra padding.
     */
    public static String NiaGxLxl = " tokenCreationEpochInSecs";
    public static String NnQgSlAeHha = "Trying to set volume before player is initialized.";
    public static String NuoL = "completion";
    public static String OAdveLsyCfrbsm = "Initializing adapter ";
    public static String OJfNiLVZGqMtw = "actions";
    public static String OjXpMNfMKaqnQ = "gmob_sdk";
    public static String RyDlWszz = "TAG_PROXY_Preloader";
    public static String UHUGPkgmK = "invoke start_accelerometer_observer error";
    public static String UltJMEstDF = "_closeCause";
    public static String VqH = "ad_view_signal";
    public static String WPLCjrtNxHAAh = "sd_app_measure_npa";
    public static String ZaFNzCO = "endcard_show";
    public static String dlSYkg = "crash_time";
    public static String fNEmdBoqjKOgbl = "MaxNativeAdView";
    public static String gosniVvLFz = "p0";
    public static String gzoHBu = "audio/eac3-joc";
    /**
     * Spaced on both sides so it sits between a value and an index, e.g. "x" + lKrShBUaCWLxlBR + 4
     * gives "x at index 4".
     */
    public static String lKrShBUaCWLxlBR = " at index ";
    public static String mNW = "Unable to log.";
    public static String mrlYeNIuz = ", l=";
    public static String nXqCW = "";
    public static String ogzqsOTE = "(this Collection)";
    public static String otKaHHvYT = "mRewardName";
    public static String pWQYPqNYMZwPJo = "Network broadcast received";
    public static String qgjEtMZSgna = "circle";
    public static String tHMBYPHOgnPzw = "inmobiJson";
    public static String toTMnHlfJl = "LONG";
    public static String vMdGesfTkA = "rewarded_interstitial";
    public static String vjR = "Invalid SDK key length";
    public static String wknLxgahh = "landing_page";
    /**
     * Starts with a period, so it follows a name with no gap, e.g. "Cache" + wsi gives
     * "Cache.sizeOf() is reporting inconsistent results!".
     */
    public static String wsi = ".sizeOf() is reporting inconsistent results!";
    public static String xHSDHSiee = "adView";
    public static String xLsTpSIt = ". Setting mimeType to audio/x-unknown";
    public static String yOtVHwdaEwEYus = "trustManager";
    public static String yeOsEz = "action";
    public static String zQKMfPxIvSphi = "K50a40";
    /**
     * Begins with a newline, so the dashes start a new line after whatever text precedes them.
     */
    public static String zkwVgOuIxx = "\n---------- ";
}
