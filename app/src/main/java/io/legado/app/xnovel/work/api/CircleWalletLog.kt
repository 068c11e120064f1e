/*
 * Requests one page of wallet log entries by POST, passing the page number through unchanged.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

suspend fun circleWalletLogCall(page: Int): Response {
    return OkGo.post<String>("${OkApiSwitch.host}/api/CircleWallet-Log")
        .params("page", page)
        .execute()
}
