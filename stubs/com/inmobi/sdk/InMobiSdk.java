// [gen-sdk] Stand-in for InMobi's com.inmobi.sdk.InMobiSdk (initializes nothing).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.inmobi.sdk;

public class InMobiSdk {
    public static void a(android.content.Context context, SdkInitializationListener listener, String accountId, org.json.JSONObject consent) {
    }
    public static void c(SdkInitializationListener listener, String error) {
    }
}
