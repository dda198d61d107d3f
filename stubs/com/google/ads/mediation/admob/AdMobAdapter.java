// [gen-sdk] Stand-in for Google Mobile Ads' com.google.ads.mediation.admob.AdMobAdapter (its class name keys the AdMob network extras).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
