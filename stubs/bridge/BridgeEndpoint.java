// Stand-in for Crashlytics' AnalyticsEventLogger: logs one analytics event bundle.
package bridge;

import android.os.Bundle;

public interface BridgeEndpoint {
    void logEvent(Bundle bundle);
}
