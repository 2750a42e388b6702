package com.cytarix;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class CacheInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        Response.Builder builder = originalResponse.newBuilder();
        // Existing Cache-Control values are removed first, so only "public, max-age=60" remains.
        builder.header("Cache-Control", "public, max-age=60");
        builder.removeHeader("Pragma");

        return builder.build();
    }
}
