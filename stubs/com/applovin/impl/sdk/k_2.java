// [gen-sdk] Stand-in for a shrunk AppLovin SDK class (com.applovin.impl.sdk.k_2).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.applovin.impl.sdk;

public class k_2 {
}
