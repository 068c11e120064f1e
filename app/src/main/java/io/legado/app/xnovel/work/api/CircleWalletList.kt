/*
 * Posts an empty request to the wallet list endpoint and returns the raw response.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

suspend fun circleWalletListCall(): Response {
    return OkGo.post<String>("${OkApiSwitch.host}/api/CircleWallet-List").execute()
}
