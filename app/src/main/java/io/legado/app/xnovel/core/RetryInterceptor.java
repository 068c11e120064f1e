/*
 * OkHttp interceptor that repeats a request while its response is unsuccessful, up to RetryCount
 * extra tries, closing each rejected response before the next. Exceptions from the chain become
 * null responses in doRequest, and a null response at the first or last attempt is thrown as an
 * IOException.
 */
package io.legado.app.xnovel.core;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

    public int maxRetryCount;
    /**
     * Extra tries after the first call: 3 by default, so at most 4 calls reach the chain.
     */
    int RetryCount;
    public RetryInterceptor() {
        RetryCount = 3;

    }

    public RetryInterceptor(int tryCount) {
        RetryCount = tryCount;

    }

    private int count = 0;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = doRequest(chain, request);
        String url = request.url().toString();
        // A first call that throws ends here, without any retry.
        if (response == null) {
            throw new IOException();
        }
        int retryNum = 0;
        while (((response == null) || !response.isSuccessful()) && retryNum < RetryCount) {
            Request retryRequest = request.newBuilder().url(url).build();
            retryNum++;
            // close the previous response before retrying
            if (response != null) {
                response.close();
            }
            response = doRequest(chain, retryRequest);
            Log.d("Interceptor", "RetryInterceptor begin,Request is not successful ,Count =  " + retryNum + ",response = " + response);
        }

        if (response == null) {
            throw new IOException();
        }
        return response;
    }

    /**
     * Catches every exception, logs it and returns null, so intercept sees a failure only as a
     * null response.
     */
    private Response doRequest(Chain chain, Request request) {
        Response response = null;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            Log.d("Interceptor", "doRequest Exception e=" + e);
        }
        return response;
    }

}
