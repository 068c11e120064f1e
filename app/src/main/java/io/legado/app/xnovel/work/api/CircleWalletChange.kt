/*
 * Submits a wallet exchange of gold coins and tokens as a blocking POST on the IO dispatcher.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * 钱包兑换
 * @param money 金币
 * @param coin 代币券
 */
suspend fun circleWalletChangeCall(money: Int, coin: Int): Response = withContext(Dispatchers.IO) {
    // Neither amount is validated before sending.
    OkGo.post<Any>(OkApiSwitch.getHost() + "/api/CircleWallet-Change")
        .params("money", money)
        .params("coin", coin)
        .execute()
}
