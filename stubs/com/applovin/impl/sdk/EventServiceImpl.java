// [gen-sdk] Stand-in for AppLovin's internal event service (com.applovin.impl.sdk.EventServiceImpl).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.applovin.impl.sdk;

public class EventServiceImpl {
    public static void b(EventServiceImpl self, String event, java.util.Map params, java.util.Map extra) {
    }
}
