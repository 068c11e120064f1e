// Replacement for OkGo 3.x's StringCallback (not served here): only the members this app uses.
package com.lzy.okgo.callback;

import okhttp3.ResponseBody;

/** Callback whose body is the response text (decoded with the response's charset, UTF-8 by default). */
public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
