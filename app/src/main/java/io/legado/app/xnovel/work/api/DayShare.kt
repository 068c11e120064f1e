/*
 * Posts a day-share request, carrying bid and type unchanged as form fields.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

suspend fun circleWalletDayShareRequest(bid: Int, type: Int): Response {
    return OkGo
        .post<String>("${OkApiSwitch.host}/api/CircleWallet-DayShare")
        .params("bid", bid)
        .params("type", type)
        .execute()
}
