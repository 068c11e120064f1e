package io.legado.app.xnovel.work.api

import io.legado.app.xnovel.work.api.req.CirclePostRequest
import io.legado.app.xnovel.work.api.resp.CircleDailyTaskBonusModel
import io.legado.app.xnovel.work.api.resp.CircleDailyTaskMissionModel
import io.legado.app.xnovel.work.api.resp.EmptyBean
import io.legado.app.xnovel.work.bean.CheckDayShareBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Suspend calls that post to and query the circle, daily-task and wallet
// endpoints. Each call runs its request on the IO dispatcher and decodes
// the outcome, mapping a connection failure to a NetworkErrorException result.
class OkApi {

    suspend fun circlePost(request: CirclePostRequest): Result<EmptyBean> {
        val result = try {
            // Only the blocking request runs on the IO dispatcher. The caller resumes on its own
            // context once the raw response comes back.
            Result.success(withContext(Dispatchers.IO) {
                circlePostRequest(request)
            })
        } catch (e: Exception) {
            // Any exception thrown while sending the request becomes this same failure, whatever
            // its cause, with the original kept as the cause. The caller therefore sees one error
            // type for every failed send.
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        // Decoding runs outside the try block and on the caller's context, so it receives either
        // the raw success or the wrapped failure. Exceptions thrown here are not mapped to
        // NetworkErrorException.
        return decodeToCommonResult(result, EmptyBean::class.java)
    }

    /**
     * The type value is forwarded unchanged to the request. This method does no range check on it.
     */
    suspend fun circleDailyTaskMission(type: Int): Result<CircleDailyTaskMissionModel> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                circleDailyTaskMissionRequest(type)
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return decodeToCommonResult(result, CircleDailyTaskMissionModel::class.java)
    }

    /**
     * This follows the same shape as the other calls: send on IO, wrap failures, then decode into
     * the model named here.
     */
    suspend fun fetchCircleDailyTaskBonusList(): Result<CircleDailyTaskBonusModel> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                fetchCircleDailyTaskBonusListRequest()
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return decodeToCommonResult(result, CircleDailyTaskBonusModel::class.java)
    }

    suspend fun circleDailyTaskDoMission(type: Int): Result<EmptyBean> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                circleDailyTaskDoMissionRequest(type)
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return decodeToCommonResult(result, EmptyBean::class.java)
    }

    suspend fun circleDailyTaskGetBonus(type: Int): Result<EmptyBean> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                circleDailyTaskGetBonusRequest(type)
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return decodeToCommonResult(result, EmptyBean::class.java)
    }

    suspend fun circleWalletCheckDayShare(): Result<CheckDayShareBean> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                circleWalletCheckDayShareRequest()
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return decodeToCommonResult(result, CheckDayShareBean::class.java)
    }

    /**
     * Both bid and type are passed through as given, with no validation at this layer.
     */
    suspend fun circleWalletDayShare(bid: Int, type: Int): Result<EmptyBean> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                circleWalletDayShareRequest(bid, type)
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return decodeToCommonResult(result, EmptyBean::class.java)
    }

}
