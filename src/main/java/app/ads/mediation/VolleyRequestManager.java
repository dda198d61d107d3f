/*
 * Sends HTTP requests through one queue shared by the whole process. The queue is created lazily
 * by the first constructor call under queueLock. Later instances reuse it, whatever context they
 * pass or whatever flag A4 says by then. executeRequest wraps the call in a ByteArrayRequest,
 * optionally logs it, and enqueues it. It returns at once with the listener that will later
 * receive the response text. A constructor must have run before executeRequest, since requestQueue
 * is otherwise null.
 */
package app.ads.mediation;

import android.content.Context;

import com.google.android.gms.internal.ads.c9_2;
import com.google.android.gms.internal.ads.dh_2;
import com.google.android.gms.internal.ads.hh_2;
import com.google.android.gms.internal.ads.m9_2;
import com.google.android.gms.internal.ads.n11;
import com.google.android.gms.internal.ads.p8_2;
import com.google.android.gms.internal.ads.r4_2;

import java.util.HashMap;
import java.util.Map;

public final class VolleyRequestManager {
    public static c9_2 requestQueue;
    public static final Object queueLock = new Object();

    public VolleyRequestManager(Context context) {
        // The static queue is built from the application context whenever one exists.
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        synchronized (queueLock) {
            if (requestQueue == null) {
                // hh_2.a(context) runs before flag A4 is read.
                hh_2.a(context);
                dh_2 flag = hh_2.A4;
                ed.s_2 flags = ed.s_2.d;
                // With A4 on, the queue comes from VolleyNetwork and may use the Play services
                // path; otherwise a plain n11 network and cache are built here.
                if (((Boolean) flags.c.a(flag)).booleanValue()) {
                    requestQueue = VolleyNetwork.createRequestQueue(context);
                } else {
                    r4_2 pool = new r4_2(24);
                    Context applicationContext = context.getApplicationContext();
                    c9_2 queue = new c9_2(new m9_2(new n11(applicationContext)), new n11(pool));
                    queue.c();
                    requestQueue = queue;
                }
            }
        }
    }

    public final StringResponseListener executeRequest(int i, String str, HashMap headerMap, byte[] bArr) {
        StringResponseListener stringResponseListener = new StringResponseListener();
        // The error listener gets this manager, the URL and the same response listener that the
        // caller receives.
        i8.s_2 errorListener = new i8.s_2(this, str, stringResponseListener);
        id.g_2 logger = new id.g_2();
        ByteArrayRequest byteArrayRequest = new ByteArrayRequest(this, i, str, stringResponseListener, errorListener, bArr, headerMap, logger);
        // Headers and body are gathered only when logging is enabled, so the request itself is
        // unaffected.
        if (id.g_2.c()) {
            try {
                // keeps the checked exception of the catch below reachable
                if (false) {
                    throw (p8_2) null;
                }
                Map headers = byteArrayRequest.c();
                if (bArr == null) {
                    bArr = null;
                }
                if (id.g_2.c()) {
                    logger.d("onNetworkRequest", new i8.i(12, str, "GET", headers, bArr, false));
                }
            } catch (p8_2 e) {
                id.j_2.i(e.getMessage());
            }
        }
        // The request is queued only after logging. The returned listener has no result yet when
        // this method returns.
        requestQueue.a(byteArrayRequest);
        return stringResponseListener;
    }
}
