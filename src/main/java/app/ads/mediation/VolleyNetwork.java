/*
 * Network layer that can serve some GET requests through Google Play services instead of the
 * inherited transport. c() falls back to super.c in each case below. These are any non-GET method,
 * a URL that does not match the pattern in flag B4, Play services reporting a non-zero status, or
 * a null response from g_2. createRequestQueue builds a queue on this network with a disk cache
 * under the app cache directory.
 */
package app.ads.mediation;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.internal.ads.b9_2;
import com.google.android.gms.internal.ads.c9_2;
import com.google.android.gms.internal.ads.dh_2;
import com.google.android.gms.internal.ads.hh_2;
import com.google.android.gms.internal.ads.m9_2;
import com.google.android.gms.internal.ads.n11;
import com.google.android.gms.internal.ads.r4_2;
import com.google.android.gms.internal.ads.y8_2;

import java.io.File;
import java.util.regex.Pattern;

public final class VolleyNetwork extends n11 {
    public final Context context;

    public VolleyNetwork(Context context, r4_2 pool) {
        super(pool);
        this.context = context;
    }

    // Matching GET requests are served through Google Play services when it is available.
    @Override
    public final y8_2 c(b9_2 request) {
        int method = request.b;
        String url = request.c;
        // Method 0 is GET; every other method skips the special path.
        if (method != 0) {
            return super.c(request);
        }
        dh_2 flag = hh_2.B4;
        ed.s_2 flags = ed.s_2.d;
        // Pattern.matches needs the whole URL to match, not just a substring.
        if (!Pattern.matches((String) flags.c.a(flag), url)) {
            return super.c(request);
        }
        id.e_2 util = ed.r_2.f.a;
        Context context = this.context;
        // Any non-zero status, not only a missing install, sends the request down the normal path.
        if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context, 13400000) != 0) {
            return super.c(request);
        }
        y8_2 response = new com.google.android.gms.common.g_2((Object) context).c(request);
        if (response == null) {
            // A failed lookup is logged and retried through the inherited transport, so the caller
            // still gets a response object.
            DebugLog.log("Failed to get gmscore asset response: ".concat(String.valueOf(url)));
            return super.c(request);
        }
        DebugLog.log("Got gmscore asset response: ".concat(String.valueOf(url)));
        return response;
    }

    public static c9_2 createRequestQueue(Context context) {
        r4_2 pool = new r4_2(24);
        VolleyNetwork network = new VolleyNetwork(context, pool);
        // The cache lives in the "admob_volley" subdirectory of the app cache directory.
        File file = new File(context.getCacheDir(), "admob_volley");
        File cacheDir = new File(file.getPath());
        c9_2 queue = new c9_2(new m9_2(cacheDir), network);
        // c() runs on the queue before it is returned, as the other branch in VolleyRequestManager
        // also does.
        queue.c();
        return queue;
    }
}
