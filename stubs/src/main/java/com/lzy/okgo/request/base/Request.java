// Replacement for OkGo 3.x's request base class (not served here): the builder members this app calls.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Common part of GET and POST requests: text parameters, and sending through OkGo's OkHttpClient
 * with OkGo's common headers and parameters added. R is the concrete request type, so that
 * params(...) can be chained.
 */
public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    /** Text parameters of this request; a later params() with the same key replaces the value. */
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    protected final R self() {
        return (R) this;
    }

    /** Sets a text parameter; a null value removes it (nothing is sent for that key). */
    public R params(String key, String value) {
        if (value == null) params.remove(key);
        else params.put(key, value);
        return self();
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, float value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    /** Builds the OkHttp request (URL, body, headers) from this request's state. */
    protected abstract okhttp3.Request buildRequest();

    /** OkGo's common parameters followed by this request's own (which win on equal keys). */
    protected final Map<String, String> allParams() {
        Map<String, String> all = OkGo.getInstance().getCommonParams();
        all.putAll(params);
        return all;
    }

    /** The URL with the given parameters appended as query parameters. */
    protected final HttpUrl urlWithQuery(Map<String, String> query) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : query.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    /** A request builder for the URL, carrying OkGo's common headers. */
    protected final okhttp3.Request.Builder newBuilder(HttpUrl httpUrl) {
        Headers.Builder headers = new Headers.Builder();
        for (Map.Entry<String, String> e : OkGo.getInstance().getCommonHeaders().entrySet()) {
            headers.addUnsafeNonAscii(e.getKey(), e.getValue());
        }
        return new okhttp3.Request.Builder().url(httpUrl).headers(headers.build());
    }

    /**
     * Sends the request synchronously (blocks the calling thread) and returns OkHttp's response,
     * whatever its status code; the caller reads and closes it. A network failure is retried
     * OkGo.getRetryCount() times, then thrown.
     */
    public okhttp3.Response execute() throws IOException {
        okhttp3.Request request = buildRequest();
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        int retries = OkGo.getInstance().getRetryCount();
        IOException last = null;
        for (int attempt = 0; attempt <= retries; attempt++) {
            try {
                return client.newCall(request).execute();
            } catch (IOException e) {
                last = e;
            }
        }
        throw last;
    }

    /**
     * Sends the request asynchronously on OkHttp's dispatcher. The callback gets onStart, then
     * onSuccess (2xx response whose body converted without error) or onError (network failure
     * after OkGo.getRetryCount() retries, non-2xx status, or conversion error), then onFinish,
     * all on the Android main thread.
     */
    public <C> void execute(final Callback<C> callback) {
        final OkGo okGo = OkGo.getInstance();
        okGo.runOnMain(callback::onStart);
        final okhttp3.Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            deliverError(callback, null, e);
            return;
        }
        enqueue(okGo.getOkHttpClient(), request, callback, okGo.getRetryCount());
    }

    private <C> void enqueue(final OkHttpClient client, final okhttp3.Request request,
                             final Callback<C> callback, final int retriesLeft) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (retriesLeft > 0 && !call.isCanceled()) {
                    enqueue(client, request, callback, retriesLeft - 1);
                } else {
                    deliverError(callback, null, e);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    // Any non-2xx status is an error in this stub, unlike OkGo 3.x, which fails
                    // only 404 and 5xx and converts the rest.
                    if (!raw.isSuccessful()) {
                        deliverError(callback, raw,
                                new IOException("HTTP " + raw.code() + " " + raw.message() + " for " + request.url()));
                        return;
                    }
                    C body = callback.convertResponse(raw);
                    deliver(callback, new Response<>(body, raw, null), true);
                } catch (Throwable t) {
                    deliverError(callback, raw, t);
                } finally {
                    raw.close();
                }
            }
        });
    }

    private static <C> void deliverError(Callback<C> callback, okhttp3.Response raw, Throwable error) {
        deliver(callback, new Response<C>(null, raw, error), false);
    }

    private static <C> void deliver(final Callback<C> callback, final Response<C> response, final boolean success) {
        OkGo.getInstance().runOnMain(() -> {
            try {
                if (success) callback.onSuccess(response);
                else callback.onError(response);
            } finally {
                callback.onFinish();
            }
        });
    }
}
