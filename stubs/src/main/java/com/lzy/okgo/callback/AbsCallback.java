// Replacement for OkGo 3.x's AbsCallback (not served here): base of the callbacks this app extends.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/** Callback with empty onStart/onError/onFinish; subclasses give onSuccess and convertResponse. */
public abstract class AbsCallback<T> implements Callback<T> {
    @Override
    public void onStart() {
    }

    /**
     * This stub drops errors silently, unlike OkGo 3.x's AbsCallback, which prints the exception's
     * stack trace.
     */
    @Override
    public void onError(Response<T> response) {
    }

    @Override
    public void onFinish() {
    }
}
