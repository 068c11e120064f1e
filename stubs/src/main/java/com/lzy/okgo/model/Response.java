// Replacement for OkGo 3.x's model.Response (not served here): only the members this app calls.
package com.lzy.okgo.model;

/**
 * Result handed to a callback: the converted body (null on error), the OkHttp response it came
 * from (null when no response arrived) and the error (null on success).
 */
public class Response<T> {
    private final T body;
    private final okhttp3.Response rawResponse;
    private final Throwable exception;

    public Response(T body, okhttp3.Response rawResponse, Throwable exception) {
        this.body = body;
        this.rawResponse = rawResponse;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    /** HTTP status code, or -1 when no response arrived. */
    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    /** HTTP status message; when no response arrived, the error's message. */
    public String message() {
        // OkGo 3.x gives null here when no response arrived, not the error's message.
        if (rawResponse != null) return rawResponse.message();
        return exception == null ? null : exception.getMessage();
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }

    public Throwable getException() {
        return exception;
    }
}
