// [gen-sdk] Stand-in for InMobi's com.inmobi.ads.InMobiAdRequestStatus.
// Only the members the app calls; none of them loads, shows or sends anything.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
}
