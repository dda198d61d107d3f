// [gen-sdk] Stand-in for InMobi's com.inmobi.unifiedId.InMobiUnifiedIdInterface.
// Only the members the app calls; none of them loads, shows or sends anything.
package com.inmobi.unifiedId;

public interface InMobiUnifiedIdInterface {
}
