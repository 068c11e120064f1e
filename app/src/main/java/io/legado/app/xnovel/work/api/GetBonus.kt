/*
 * Claims a wallet bonus by POST, sending the coin amount and type as form fields.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

suspend fun circleWalletGetBonusCall(coin: Int, type: Int): Response {
    return OkGo
        .post<String>("${OkApiSwitch.host}/api/CircleWallet-GetBonus")
        .params("coin", coin)
        .params("type", type)
        .execute()
}
