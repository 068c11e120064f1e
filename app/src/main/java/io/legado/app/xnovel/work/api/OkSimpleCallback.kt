/*
 * Turns encrypted API responses into typed results in two styles. OkSimpleCallback is an OkGo
 * StringCallback that trims, DES-decrypts and parses the body into an ApiModel, then routes the
 * outcome on the UI thread through the overridable onResult and onFailure. The top-level suspend
 * helpers work with Kotlin Result instead. safeApiCall runs a call on the IO dispatcher and wraps
 * its exceptions as NetworkErrorException, processSwitchHost updates OkApiSwitch from that
 * outcome, and decodeToCommonResult maps a response to its result field or to a failure chosen by
 * code. Both styles treat code 100 as success and 900 as an expired token.
 */
package io.legado.app.xnovel.work.api

import android.util.Log
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import io.legado.app.utils.DesUtil
import io.legado.app.utils.runOnUI
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.GotoUtil
import io.legado.app.xnovel.work.utils.NetCheckUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Protocol
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * api请求的回调
 */
open class OkSimpleCallback<T>(
    private val clazz: Class<T>,
    private val owner: LifecycleOwner? = null,
    private val successCallback: Consumer<T>? = Consumer {},
    private val successToast: Boolean = true,
    private val exceptionToast: Boolean = true,
    private val errorCallback: Consumer<Pair<Throwable, Response<String>>>? = Consumer {},
    private val errorToast: Boolean = true,
    private val asyncTaskParseJson: Boolean = false
) : StringCallback() {

    // Form used by the OkApi calls that name the owner and consumer before the class.
    constructor(
        owner: LifecycleOwner?,
        successCallback: Consumer<T>?,
        clazz: Class<T>,
        errorCallback: Consumer<Pair<Throwable, Response<String>>>? = null
    ) : this(clazz, owner, successCallback, errorCallback = errorCallback)

    /** Receives the decoded result of a successful call; subclasses may take it over. */
    open fun onResult(data: T) {
        // Called only from onSuccess, and only when the decoded code is 100.
        successCallback?.accept(data)
    }

    /** Receives every failure with the response it came with; subclasses may take it over. */
    open fun onFailure(throwable: Throwable, response: Response<String>) {
        // Called for codes other than 100, a null model, exceptions from onResult or the toasts,
        // decode failures and transport errors. An override that skips super leaves errorCallback
        // uncalled.
        errorCallback?.accept(throwable to response)
    }

    open override fun onSuccess(strResp: Response<String>) {
        // 将错误次数清零
        OkApiSwitch.resetErrorTimes()
        // The error count is already reset at this point, but nothing, not even a failure, is
        // reported to a destroyed owner.
        if (owner?.lifecycle?.currentState == Lifecycle.State.DESTROYED) return
        runCatching {
            val temp: ApiModel<T>? = if (strResp?.body() != null) {
                // Uses the same framing as the other callback. For example, a 10-character body
                // keeps indices 3..5, and a body under 7 characters throws into the failure branch
                // below.
                val str = strResp.body()?.substring(0, strResp.body()!!.length - 4)
                    ?.substring(3)//将response的前3个字符和后4个字符截掉
                val str1 = DesUtil.decode("DES_KEY_PLACEHOLDER", str) //然后进行des解密
                JSON.parseObject(
                    str1,
                    // 主要下面这行代码是给JSOON转对象用的
                    object : TypeReference<ApiModel<T>>(clazz) {

                    }
                )
            } else {
                JSON.parseObject(
                    strResp?.body(),
                    object : TypeReference<ApiModel<T>>(clazz) {

                    }
                )
            }
            temp
        }
            .onSuccess { resp ->
                runOnUI {
                    try {
                        if (resp != null) {
                            //网络请求是否成功
                            if (100 == resp.code) {
                                onResult(resp.result)
                                if (successToast) {
                                    // A success toast appears only when msg is not exactly
                                    // "success", so the server decides whether the user sees a
                                    // message.
                                    if ("success" != resp.msg) CompatUtil.showToast(resp.msg)
                                }
                            } else {
                                // The failure is reported before the 900 redirect to login and
                                // before the msg toast.
                                onFailure(Throwable("NetUtil is not Successful"), strResp)
                                if (900 == resp.code) {    //判断是否token过期
                                    GotoUtil.gotoLogin(false)
                                }
                                if (exceptionToast) {
                                    CompatUtil.showToast(resp.msg)
                                }
                            }
                        } else {
                            onFailure(Throwable("it is null"), strResp)
                        }
                    } catch (e: Exception) {
                        // Catches exceptions thrown inside onResult or the toasts, so a failing
                        // consumer is reported through onFailure instead of leaving the UI task.
                        CompatUtil.showDebugToast("OkSimpleCallback e =$e")
                        onFailure(e, strResp)
                    }
                }
            }
            .onFailure { e ->
                runOnUI {
                    // Decode and parse exceptions arrive here. The subclass hook runs first, then
                    // the message with the raw response is toasted for debug and, when errorToast
                    // is set, for the user.
                    onFailure(e, strResp)
                    val exceptionMsg =
                        "API服务器接口返回异常 : $e , API接口 : ${strResp?.rawResponse}"
                    CompatUtil.showDebugToast(exceptionMsg)
                    if (errorToast) {
                        CompatUtil.showToast(exceptionMsg)
                    }
                }
            }
    }

    override fun onError(response: Response<String>) {
        super.onError(response)
        // Transport errors reach onFailure with an empty Throwable before the host check, so
        // callers are told even if the check below throws.
        onFailure(Throwable(), response)
        kotlin.runCatching {
            val netIsAvailable = NetCheckUtil.hasNet()
            LoggerUtil.out("netIsAvailable=$netIsAvailable")
            // The host is switched only when the device is online and a response object exists.
            // Exceptions from the check are logged, not rethrown.
            if (netIsAvailable) {
                if (response != null) {
                    // 切换备用域名
                    OkApiSwitch.switchHost()
                }
            }
        }.onFailure {
            Log.e("ERROR", "onError",it)
        }
    }
}

/**
 * 核心工具：将阻塞网络调用转换为安全的 Result
 */
suspend inline fun <T> safeApiCall(
    crossinline responseFunction: suspend () -> T
): Result<T> {
    // Any Exception thrown by the call, whatever its type, becomes a failure holding
    // NetworkErrorException with the original exception as cause. The call itself runs on
    // Dispatchers.IO.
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
    // Only failures wrapped as NetworkErrorException reach the action. The Result is returned
    // unchanged for chaining.
    if (isFailure) {
        (exceptionOrNull() as? NetworkErrorException)?.let { action(it) }
    }
    return this
}

// 网络切换域名
suspend fun <T> Result<T>.processSwitchHost(): Result<T> {
    // 在主线程中处理
    return withContext(Dispatchers.Main) {
        // A NetworkErrorException failure while online asks OkApiSwitch for another host, any
        // success resets its error count, and other failures change nothing. Errors from the
        // network check are dropped by runCatching.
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
        // The same Result is returned, so this step only adds side effects.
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

suspend fun <T> Result<okhttp3.Response>.decodeToCommonResult(
    clazz: Class<T>,
    allowEmpty: Boolean = false
): Result<T> = withContext(Dispatchers.IO) {
    // A failed input passes its own exception through, while a success holding null becomes the
    // unknown-error failure.
    val response = this@decodeToCommonResult.getOrNull()
    if (response == null) {
        return@withContext Result.failure(
            this@decodeToCommonResult.exceptionOrNull() ?: Throwable("未知的错误")
        )
    }

    runCatching {
        // string() reads the whole body in a blocking call, hence the IO dispatcher. A null body
        // gives null content, and a body under 7 characters throws inside runCatching.
        val content: String? = response.body?.string()?.let { raw ->
            raw.substring(0, raw.length - 4)
                .let { it.substring(3) }
                .let { DesUtil.decode("DES_KEY_PLACEHOLDER", it) }
        }
        val decoded = when {
            // With allowEmpty, an HTTP 200 whose decryption is empty is parsed as the shell, so
            // the caller gets a success holding the shell's empty result object. Without
            // allowEmpty, the empty text goes to the parser.
            allowEmpty && response.code == 200 && content == "" -> {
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
            // Code 900 becomes ServerTokenErrorException with its code and msg, so callers can
            // tell an expired token from other server errors, which carry only msg.
            900 -> Result.failure(ServerTokenErrorException(model.code, model.msg))
            else -> Result.failure(Throwable(model.msg))
        }
    } ?: Result.failure(
        this@decodeToCommonResult.exceptionOrNull() ?: Throwable("资料解析失败")
    )
}

/**
 * The same decoding for the other shapes a call result comes in: an OkGo response (its text body
 * and the raw response's status) or a body already read as text (taken as status 200, from the
 * current host). A value that cannot be taken this way gives a failed Result.
 */
@JvmName("decodeAnyToCommonResult")
suspend fun <T> Result<*>.decodeToCommonResult(
    clazz: Class<T>,
    allowEmpty: Boolean = false
): Result<T> = mapCatching { value ->
    when (value) {
        is okhttp3.Response -> value
        is Response<*> -> value.rawResponse.newBuilder()
            .body((value.body() as String? ?: "").toResponseBody()).build()
        else -> okhttp3.Response.Builder()
            .request(okhttp3.Request.Builder().url(OkApiSwitch.host).build())
            .protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body((value as String? ?: "").toResponseBody()).build()
    }
}.decodeToCommonResult(clazz, allowEmpty)

// Plain-function forms of the two steps above, as the OkApi calls write them.
@JvmName("decodeResultToCommonResult")
suspend fun <T> decodeToCommonResult(result: Result<*>, clazz: Class<T>, allowEmpty: Boolean = false): Result<T> =
    result.decodeToCommonResult(clazz, allowEmpty)

/**
 * Plain-function form of processSwitchHost, with the same side effects and the same Result
 * returned.
 */
@JvmName("processResultSwitchHost")
suspend fun <T> processSwitchHost(result: Result<T>): Result<T> = result.processSwitchHost()
