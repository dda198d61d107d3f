package com.selletra.video.customsplit;

import android.content.Context;
import android.net.Uri;

import bitmap.CropTransformation;
import bitmap.Downsampling;
import bitmap.FrameDecoder;

import cache.CacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import kotlin.jvm.functions.Function1;

import app.picker.ClipInfo;

import request.RequestOptionsBase;

public final class ThumbnailRequestBuilder implements Function1 {

    public final Context context;

    public final ClipInfo source;

    public final float size;

    public final long durationSec;

    public ThumbnailRequestBuilder(Context context, ClipInfo source, float size, long durationSec) {
        super();
        this.context = context;
        this.source = source;
        this.size = size;
        this.durationSec = durationSec;
    }

    @Override
    public final Object invoke(Object builder) {
        ((RequestBuilder) builder).getClass();
        RequestManager manager = Glide.f(context);
        Uri uri = source.getUri();
        RequestOptionsBase cached = (RequestBuilder) manager.m(uri).d(CacheStrategy.DEFAULT);
        // The float size is truncated for the pixel size, so 47.8 becomes 47.
        int pixelSize = (int) size;
        RequestOptionsBase sized = (RequestBuilder) cached.i(pixelSize, pixelSize);
        // The frame time is given in milliseconds. Example: 5 seconds becomes 5000.
        long millis = durationSec * 1000L;


        sized.getClass();

        RequestBuilder framed = (RequestBuilder) sized.n(FrameDecoder.FRAME_TIME, millis);

        // A second request for the same uri and size, used as the fallback passed to E.
        RequestOptionsBase fallback = (RequestBuilder) Glide.c(context).b(context).m(uri).i(pixelSize, pixelSize);

        fallback.getClass();
        // The fallback and the final result get the same s(Downsampling.DEFAULT,
        // CropTransformation) call, so both are handled the same way.
        RequestOptionsBase withThumbnail = framed.E((RequestBuilder) fallback.s(Downsampling.DEFAULT, new CropTransformation()));
        withThumbnail.getClass();
        RequestOptionsBase result = withThumbnail.s(Downsampling.DEFAULT, new CropTransformation());
        result.getClass();
        return (RequestBuilder) result;
    }

}
