// Replacement for OkGo 3.x's OkGo entry point (not served here): only the members this app calls.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Global settings (OkHttp client, retry count, common headers and parameters) and the factory of
 * GET/POST requests. Requests are sent through the OkHttpClient given to setOkHttpClient, or a
 * default OkHttpClient when none was given. Caching is not implemented: the app only uses
 * CacheMode.NO_CACHE, so cache mode and time are just recorded.
 */
public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private volatile Application context;
    private volatile OkHttpClient okHttpClient;
    private volatile CacheMode cacheMode = CacheMode.NO_CACHE;
    private volatile long cacheTime = CacheEntity.CACHE_NEVER_EXPIRE;
    private volatile int retryCount = 0;
    private final LinkedHashMap<String, String> commonHeaders = new LinkedHashMap<>();
    private final LinkedHashMap<String, String> commonParams = new LinkedHashMap<>();
    private volatile Handler mainHandler;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        this.context = app;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        if (client == null) throw new IllegalArgumentException("okHttpClient == null");
        this.okHttpClient = client;
        return this;
    }

    /** The client requests go through; a default OkHttpClient if none was set. */
    public OkHttpClient getOkHttpClient() {
        OkHttpClient client = okHttpClient;
        if (client == null) {
            synchronized (this) {
                if (okHttpClient == null) okHttpClient = new OkHttpClient();
                client = okHttpClient;
            }
        }
        return client;
    }

    public OkGo setCacheMode(CacheMode mode) {
        this.cacheMode = mode;
        return this;
    }

    public OkGo setCacheTime(long time) {
        this.cacheTime = time;
        return this;
    }

    /** How many times a request is sent again after a network (IO) failure. */
    public OkGo setRetryCount(int count) {
        this.retryCount = Math.max(0, count);
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** Adds headers sent with every later request; a name put with a null value is removed. */
    public OkGo addCommonHeaders(HttpHeaders headers) {
        if (headers == null) return this;
        synchronized (commonHeaders) {
            mergeInto(commonHeaders, headers.asMap());
        }
        return this;
    }

    /** Adds parameters sent with every later request; a key put with a null value is removed. */
    public OkGo addCommonParams(HttpParams params) {
        if (params == null) return this;
        synchronized (commonParams) {
            mergeInto(commonParams, params.asMap());
        }
        return this;
    }

    /** Snapshot of the common headers (used when a request is built). */
    public Map<String, String> getCommonHeaders() {
        synchronized (commonHeaders) {
            return new LinkedHashMap<>(commonHeaders);
        }
    }

    /** Snapshot of the common parameters (used when a request is built). */
    public Map<String, String> getCommonParams() {
        synchronized (commonParams) {
            return new LinkedHashMap<>(commonParams);
        }
    }

    /** Posts the task to the Android main thread (used to deliver callbacks). */
    public void runOnMain(Runnable task) {
        Handler handler = mainHandler;
        if (handler == null) {
            synchronized (this) {
                if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
                handler = mainHandler;
            }
        }
        handler.post(task);
    }

    private static void mergeInto(Map<String, String> target, Map<String, String> source) {
        for (Map.Entry<String, String> e : source.entrySet()) {
            if (e.getValue() == null) target.remove(e.getKey());
            else target.put(e.getKey(), e.getValue());
        }
    }
}
