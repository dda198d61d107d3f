/*
 * Requests a url for an ad configuration. The constructor resolves the config id through
 * Services.INSTANCE.utils and builds a UrlRequester keyed by that result. prepare then either
 * hands the url to a task built from the callback's RequestClient or, when no callback was given,
 * asks the requester directly.
 */
package app.ads.mediation;

import android.content.Context;

import com.google.android.gms.internal.ads.fs;
import com.google.android.gms.internal.ads.jp0;
import com.google.android.gms.internal.ads.kt;

import common.ResultCallback;

import java.util.concurrent.RejectedExecutionException;

import requests.FailureReason;
import requests.RequestClient;
import requests.UrlRequester;

import runtime.Services;

public final class UrlLoadTask extends AdRequestBuilder {
    public final UrlRequester cacheManager;
    public final String url;
    public final ResultCallback callback;

    public UrlLoadTask(Context context, String adConfigId, String uuid, ResultCallback callback) {
        super(0);
        String idByKey = Services.INSTANCE.utils.resolveId(context, adConfigId);
        this.cacheManager = new UrlRequester(context, idByKey);
        // The uuid argument is the value loaded later as the url.
        this.url = uuid;
        this.callback = callback;
    }

    @Override
    public final void prepare() {
        final String url = this.url;
        final ResultCallback callback = this.callback;
        final UrlRequester cache = this.cacheManager;
        // With a callback, a scheduling RejectedExecutionException or NullPointerException passes
        // PERMANENT_FAILURE to jp0.A and returns without falling back to the direct request.
        if (callback != null) {
            RequestClient client = (RequestClient) callback.value;
            fs task = new fs(8, client, cache, kt.e, null, false);
            try {
                task.y(1, 0L, url);
                return;
            } catch (RejectedExecutionException | NullPointerException unused) {
                jp0.A(FailureReason.PERMANENT_FAILURE);
                return;
            }
        }
        // Reached only when callback is null.
        cache.request(url);
    }
}
