package io.legado.app.xnovel.work.api

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import io.legado.app.utils.DesUtil
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.utils.NetCheckUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * 核心工具：将阻塞网络调用转换为安全的 Result
 */
suspend inline fun <T> safeApiCall(
    crossinline responseFunction: suspend () -> T
): Result<T> {
    return try {
        Result.success(withContext(Dispatchers.IO) {
            responseFunction()
        })
    } catch (e: Exception) {
        Result.failure(NetworkErrorException("与服务器连线失败", e))
    }
}
// 网络静默处理
suspend fun <T> Result<T>.onNetworkError(action: (NetworkErrorException) -> Unit): Result<T> {
    if (isFailure) {
        (exceptionOrNull() as? NetworkErrorException)?.let { action(it) }
    }
    return this
}

// 网络切换域名
suspend fun <T> Result<T>.processSwitchHost(): Result<T> {
    // 在主线程中处理
    return withContext(Dispatchers.Main) {
        if (isFailure) {
            val e = exceptionOrNull()
            if (e is NetworkErrorException) {
                runCatching {
                    val online = NetCheckUtil.hasNet()
                    LoggerUtil.out("netIsAvailable=$online")
                    if (online) {
                        OkApiSwitch.switchHost()
                    }
                }
            }
        } else {
            OkApiSwitch.resetErrorTimes()
        }
        this@processSwitchHost
    }
}
/**
 * Result 解析扩展函数。
 *
 * @param clazz result 字段的类型
 * @param allowEmpty code=200 且 decoded 为空时，是否用空壳 {"code":100,"msg":"success","result":{}}
 *   作为 decoded 继续解析。
 */

suspend fun <T> Result<Response>.decodeToCommonResult(
    clazz: Class<T>,
    allowEmpty: Boolean = false
): Result<T> = withContext(Dispatchers.IO) {
    val response = this@decodeToCommonResult.getOrNull()
    if (response == null) {
        return@withContext Result.failure(
            this@decodeToCommonResult.exceptionOrNull() ?: Throwable("未知的错误")
        )
    }

    runCatching {
        val content: String? = response.body()?.string()?.let { raw ->
            raw.substring(0, raw.length - 4)
                .let { it.substring(3) }
                .let { DesUtil.decode("YOUR_DES_KEY", it) }
        }
        val decoded = when {
            allowEmpty && response.code() == 200 && content == "" -> {
                """{"code":100,"msg":"success","result":{}}"""
            }
            else -> content
        }
        JSON.parseObject(
            decoded,
            object : TypeReference<ApiModel<T>>(clazz) {}
        )
    }.getOrNull()?.let { model ->
        when (model.code) {
            100 -> Result.success(model.result)
            900 -> Result.failure(ServerTokenErrorException(model.code, model.msg))
            else -> Result.failure(Throwable(model.msg))
        }
    } ?: Result.failure(
        this@decodeToCommonResult.exceptionOrNull() ?: Throwable("资料解析失败")
    )
}
