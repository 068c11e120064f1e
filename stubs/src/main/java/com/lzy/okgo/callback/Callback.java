// Replacement for OkGo 3.x's Callback (not served here): the hooks a request calls for execute(callback).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Callback of an asynchronous request. convertResponse runs on OkHttp's dispatcher thread; all
 * other methods run on the Android main thread, in the order onStart, onSuccess or onError,
 * onFinish.
 */
public interface Callback<T> {
    void onStart();

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    /** Turns the HTTP response into the body handed to onSuccess. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
