/*
 * Sends a wallet invite by POST, copying money and uid from the request object into form fields.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import io.legado.app.xnovel.work.api.req.RedEnvelopesRequest
import okhttp3.Response

suspend fun circleWalletInviteCall(request: RedEnvelopesRequest): Response {
    return OkGo
        .post<String>("${OkApiSwitch.host}/api/CircleWallet-Invite")
        .params("money", request.money)
        .params("uid", request.uid)
        .execute()
}
