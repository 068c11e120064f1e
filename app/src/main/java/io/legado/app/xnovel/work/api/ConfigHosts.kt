/*
 * Fetches the host configuration with a GET to the current host.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

suspend fun configHosts(): Response {
    return OkGo.get<Response>(OkApiSwitch.host + "/api/config-hosts")
        .execute()
}
