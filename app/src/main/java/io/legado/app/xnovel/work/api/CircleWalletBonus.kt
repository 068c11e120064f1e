/*
 * Requests the reader bonus with an empty POST, blocking on the IO dispatcher.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * 读者福利
 */
suspend fun circleWalletBonusCall(): Response = withContext(Dispatchers.IO) {
    // No parameters are sent.
    OkGo.post<Any>(OkApiSwitch.getHost() + "/api/CircleWallet-Bonus")
        .execute()
}
