package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Plain blocking OkHttp requests, sent through the app's shared client (the one OkGo uses).
 * execute() returns the response whatever its status; the caller reads and closes it.
 */
object OkHttpUtils {
    /**
     * Read on every call, so the client OkGo holds at that moment is used.
     */
    private val client get() = OkGo.getInstance().okHttpClient

    fun get(url: String) = Call(Request.Builder().url(url).get())

    fun postString(url: String) = PostString(url)

    open class Call(protected val request: Request.Builder) {
        fun execute(): Response = client.newCall(request.build()).execute()
    }

    /** A POST whose body is the given text. */
    class PostString(url: String) : Call(Request.Builder().url(url)) {
        /**
         * header() replaces an earlier value of the same name, so the last value given wins.
         */
        fun headers(headers: Map<String, String>) = apply {
            headers.forEach { (name, value) -> request.header(name, value) }
        }

        /**
         * Without content() the request stays a GET, the Request.Builder default.
         */
        fun content(content: String, mediaType: MediaType?) = apply {
            request.post(content.toRequestBody(mediaType))
        }
    }
}
