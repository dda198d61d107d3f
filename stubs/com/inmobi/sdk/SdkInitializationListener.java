// [gen-sdk] Stand-in for InMobi's com.inmobi.sdk.SdkInitializationListener.
// Only the members the app calls; none of them loads, shows or sends anything.
package com.inmobi.sdk;

public interface SdkInitializationListener {
}
