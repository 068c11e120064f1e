/*
 * Posts an empty request asking whether a phone number is bound, blocking on the IO dispatcher.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * 检查是否绑定手机号
 */
suspend fun circleWalletCheckBindPhoneCall(): Response = withContext(Dispatchers.IO) {
    // No parameters are sent.
    OkGo.post<Any>(OkApiSwitch.getHost() + "/api/CircleWallet-CheckBindPhone")
        .execute()
}
