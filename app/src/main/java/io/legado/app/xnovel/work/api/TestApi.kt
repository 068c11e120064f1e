/*
 * Calls the test endpoint on a host passed in by the caller rather than the switched host.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

suspend fun hostSpeedTestBody(host: String): Response {
    return OkGo.get<Response>(host + "/api/TestApi-Test")
        .execute()
}
