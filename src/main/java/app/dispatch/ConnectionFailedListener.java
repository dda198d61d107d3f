/*
 * Forwards each failed Google API client connection to X6.a, passing the ConnectionResult
 * unchanged.
 */
package app.dispatch;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.X6;

public final class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {


    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        X6.a(connectionResult);
    }

}
