// [gen-sdk] Stand-in for InMobi's com.inmobi.unifiedId.InMobiUnifiedIdService (fetches nothing).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.inmobi.unifiedId;

public class InMobiUnifiedIdService {
    public static void a(InMobiUserDataModel model) { }
    public static void b(InMobiUnifiedIdInterface callback) { }
}
