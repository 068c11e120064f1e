/*
 * Posts to the wallet day-share check endpoint with no parameters and returns the response.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

suspend fun circleWalletCheckDayShareRequest(): Response {
    return OkGo
        .post<String>("${OkApiSwitch.host}/api/CircleWallet-CheckDayShare")
        .execute()
}
