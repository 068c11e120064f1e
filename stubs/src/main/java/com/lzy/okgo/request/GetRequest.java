// Replacement for OkGo 3.x's GetRequest (not served here): only the members this app calls.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/** GET request: common and own parameters are sent as URL query parameters. */
public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request buildRequest() {
        return newBuilder(urlWithQuery(allParams())).get().build();
    }
}
