package com.selletra.video.customsplit;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.BaseRequestOptions;

import kotlin.jvm.functions.Function1;

import app.picker.ClipInfo;

public final class ThumbnailRequestBuilder implements Function1 {

    public final Context context;

    public final ClipInfo source;

    public final float size;

    public final long frameTimeMs;

    public ThumbnailRequestBuilder(Context context, ClipInfo source, float size, long frameTimeMs) {
        super();
        this.context = context;
        this.source = source;
        this.size = size;
        this.frameTimeMs = frameTimeMs;
    }

    @Override
    public final Object invoke(Object builder) {
        ((RequestBuilder) builder).getClass();
        RequestManager manager = Glide.with(context);
        Uri uri = source.getUri();
        BaseRequestOptions cached = (RequestBuilder) manager.load(uri).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // The float size is truncated for the pixel size, so 47.8 becomes 47.
        int pixelSize = (int) size;
        BaseRequestOptions sized = (RequestBuilder) cached.override(pixelSize, pixelSize);
        // The frame time is given in milliseconds and the decoder takes microseconds. Example: 5000
        // ms becomes 5000000.
        long frameTimeUs = frameTimeMs * 1000L;


        sized.getClass();

        RequestBuilder framed = (RequestBuilder) sized.set(VideoDecoder.TARGET_FRAME, frameTimeUs);

        // A second request for the same uri and size, used as the fallback passed to thumbnail.
        BaseRequestOptions fallback = (RequestBuilder) Glide.with(context).load(uri).override(pixelSize, pixelSize);

        fallback.getClass();
        // The fallback and the final result get the same centerCrop() call, so both are handled
        // the same way.
        BaseRequestOptions withThumbnail = framed.thumbnail((RequestBuilder) fallback.centerCrop());
        withThumbnail.getClass();
        BaseRequestOptions result = withThumbnail.centerCrop();
        result.getClass();
        return (RequestBuilder) result;
    }

}
