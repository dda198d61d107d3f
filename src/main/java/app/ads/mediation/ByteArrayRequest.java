/*
 * Network request that carries an optional body and header map and decodes its response into a
 * String. a() turns raw response bytes into text using the charset from the Content-Type header.
 * The superclass then hands that text to e(), which logs the body when logging is enabled and
 * passes it to the listener. c() and k() supply headers and body for the outgoing request.
 */
package app.ads.mediation;

import com.google.android.gms.internal.ads.b9_2;
import com.google.android.gms.internal.ads.lt;
import com.google.android.gms.internal.ads.q5;
import com.google.android.gms.internal.ads.to;
import com.google.android.gms.internal.ads.y8_2;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public final class ByteArrayRequest extends b9_2 {
    public final byte[] body;
    public final Map headers;
    public final id.g_2 logger;
    /**
     * Guards the read of listener in e().
     */
    public final Object lock = new Object();
    public final StringResponseListener listener;

    public ByteArrayRequest(VolleyRequestManager volleyRequestManager, int method, String url, StringResponseListener stringResponseListener, i8.s_2 errorListener, byte[] bArr, Map map, id.g_2 logger) {
        super(method, url, errorListener);
        this.body = bArr;
        this.headers = map;
        this.logger = logger;
        this.listener = stringResponseListener;
    }

    @Override
    public final void e(Object obj) {
        String str = (String) obj;
        id.g_2 requestLogger = this.logger;
        // Logging needs both the enabled check and a non-null string, but a null string still
        // reaches the listener.
        if (id.g_2.c() && str != null) {
            byte[] bytes = str.getBytes();
            requestLogger.d("onNetworkResponseBody", new t9.i(bytes, 22));
        }
        lt responseListener;
        synchronized (this.lock) {
            responseListener = this.listener;
        }
        responseListener.a(str);
    }

    @Override
    public final Map c() {
        Map map = this.headers;
        // Callers never get null headers, only an empty map.
        return map == null ? Collections.EMPTY_MAP : map;
    }

    @Override
    public final byte[] k() {
        byte[] bArr = this.body;
        return bArr == null ? null : bArr;
    }

    @Override
    public final q5 a(y8_2 response) {
        String str;
        // Used when there is no header map, no Content-Type header or no charset parameter.
        String str2 = "ISO-8859-1";
        byte[] bArr = response.b;
        try {
            Map map = response.c;
            if (map != null) {
                String str3 = (String) map.get("Content-Type");
                if (str3 != null) {
                    String[] split = str3.split(";", 0);
                    // Starts at index 1 because segment 0 is the media type. "text/html;
                    // charset=UTF-8" splits into "text/html" and " charset=UTF-8", and segment 1
                    // trims to "charset=UTF-8", giving UTF-8.
                    int i = 1;
                    while (true) {
                        if (i >= split.length) {
                            break;
                        }
                        String[] split2 = split[i].trim().split("=", 0);
                        // The key match is exact and case-sensitive, and a segment must hold
                        // exactly one '='. The first match wins.
                        if (split2.length == 2 && split2[0].equals("charset")) {
                            str2 = split2[1];
                            break;
                        }
                        i++;
                    }
                }
            }
            str = new String(bArr, str2);
        } catch (UnsupportedEncodingException unused) {
            // An unrecognised charset name falls back to the platform default charset.
            str = new String(bArr);
        }
        return new q5(str, to.m(response));
    }
}
