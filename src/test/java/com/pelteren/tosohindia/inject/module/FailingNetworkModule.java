/*
 * Adds an interceptor to the app's OkHttp client that cuts off chosen endpoints, matched by the
 * last segment of the URL path. All other calls pass through unchanged. A status of 0 throws an
 * IOException, as a failed connection would. Any other status returns a made-up response with that
 * code and a {} JSON body.
 */
package com.pelteren.tosohindia.inject.module;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's network module, whose client lets the named endpoints fail: answered with this HTTP
 * status without reaching the server, or, for status 0, not reached at all.
 */
public class FailingNetworkModule extends NetworkModule {
    private final int status;
    private final List<String> endpoints;

    public FailingNetworkModule(String url, int status, String... endpoints) {
        super(url);
        this.status = status;
        this.endpoints = Arrays.asList(endpoints);
    }

    @Override
    OkHttpClient provideOkHttpClient(Cache cache) {
        return super.provideOkHttpClient(cache).newBuilder().addInterceptor(chain -> {
            List<String> path = chain.request().url().pathSegments();
            // OkHttp's pathSegments is never empty (a root URL gives one empty segment), so the
            // last segment always exists; an empty endpoint list lets every call through.
            if (!endpoints.contains(path.get(path.size() - 1))) return chain.proceed(chain.request());
            if (status == 0) throw new IOException("Failed to connect");
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status)
                    .message("Server Error").body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
        }).build();
    }
}
