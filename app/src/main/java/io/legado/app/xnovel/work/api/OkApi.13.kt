package io.legado.app.xnovel.work.api

import io.legado.app.xnovel.work.api.req.RedEnvelopesRequest
import io.legado.app.xnovel.work.api.resp.EmptyBean
import io.legado.app.xnovel.work.bean.CircleWalletBonusBean
import io.legado.app.xnovel.work.bean.CircleWalletChange
import io.legado.app.xnovel.work.bean.CircleWalletCheckBindPhone
import io.legado.app.xnovel.work.bean.CircleWalletData
import io.legado.app.xnovel.work.bean.CircleWalletLogData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Circle wallet requests. Each request runs on the IO dispatcher; an exception
 * becomes a failed Result with a connection error before the response is decoded.
 */
class OkApi {

    /**
     * The response class passed last tells decodeToCommonResult which type to decode the body
     * into. The try block is evaluated first, so a thrown call never reaches the decoder as an
     * exception, only as a failed Result.
     */
    suspend fun circleWalletList() = decodeToCommonResult(
        try {
            // The call runs inside withContext(Dispatchers.IO), so the calling coroutine's thread
            // is not held while the request blocks.
            Result.success(withContext(Dispatchers.IO) { clientCall { circleWalletListCall() } })
        } catch (e: Exception) {
            // Any Exception from the call or the dispatcher switch is wrapped here, with the
            // original kept as the cause.
            Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
        },
        CircleWalletData::class.java
    )

    suspend fun circleWalletBonus() = decodeToCommonResult(
        try {
            Result.success(withContext(Dispatchers.IO) { clientCall { circleWalletBonusCall() } })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
        },
        CircleWalletBonusBean::class.java
    )

    /**
     * money and coin are passed through unchanged, with no range or sign check at this layer.
     */
    suspend fun circleWalletChange(money: Int, coin: Int) = decodeToCommonResult(
        try {
            Result.success(withContext(Dispatchers.IO) { clientCall { circleWalletChangeCall(money, coin) } })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
        },
        CircleWalletChange::class.java
    )

    /**
     * page is forwarded as given. Which index the first page uses is left to the server.
     */
    suspend fun circleWalletLog(page: Int) = decodeToCommonResult(
        try {
            Result.success(withContext(Dispatchers.IO) { clientCall { circleWalletLogCall(page) } })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
        },
        CircleWalletLogData::class.java
    )

    /**
     * EmptyBean is used where only success or failure matters and no payload is read.
     */
    suspend fun circleWalletGetBonus(coin: Int, type: Int) = decodeToCommonResult(
        try {
            Result.success(withContext(Dispatchers.IO) { clientCall { circleWalletGetBonusCall(coin, type) } })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
        },
        EmptyBean::class.java
    )

    suspend fun circleWalletCheckBindPhone() = decodeToCommonResult(
        try {
            Result.success(withContext(Dispatchers.IO) { clientCall { circleWalletCheckBindPhoneCall() } })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
        },
        CircleWalletCheckBindPhone::class.java
    )

    /**
     * The request object is handed to the call as is.
     */
    suspend fun circleWalletInvite(request: RedEnvelopesRequest) = decodeToCommonResult(
        try {
            Result.success(withContext(Dispatchers.IO) { clientCall { circleWalletInviteCall(request) } })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
        },
        EmptyBean::class.java
    )

}
