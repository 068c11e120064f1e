/*
 * Handles an OkGo string response for an API call. It strips 3 leading and 4 trailing characters
 * from the body, DES-decrypts the rest with DesUtil, and parses it into an ApiModel whose result
 * is typed by clazz. The model then drives the caller's consumers and toasts on the UI thread:
 * code 100 means success and 900 sends the user to login. Transport errors go through onError,
 * which reports to errorCallback and asks OkApiSwitch for another host when the device is online.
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
import io.legado.app.xnovel.work.api.resp.EmptyBean
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.GotoUtil
import io.legado.app.xnovel.work.utils.NetCheckUtil

/**
 * api请求的回调
 */
open class OkResponseNullFixedCallback<T>(
    private val clazz: Class<T>,
    private val owner: LifecycleOwner?,
    private val successCallback: Consumer<T>? = Consumer {},
    private val successToast: Boolean = true,
    private val exceptionToast: Boolean = true,
    private val errorCallback: Consumer<Pair<Throwable?, Response<String>?>> = Consumer {},
    private val errorToast: Boolean = true,
    private val asyncTaskParseJson: Boolean = false
) : StringCallback() {
    open override fun onSuccess(strResp: Response<String>?) {
        // 将错误次数清零
        OkApiSwitch.resetErrorTimes()
        // The error count is reset before this check, so it is cleared even when a destroyed owner
        // means no callback or toast runs at all.
        if (owner?.lifecycle?.currentState == Lifecycle.State.DESTROYED) return
        runCatching {
            var temp: ApiModel<T>? = null
            if (strResp?.body() != null) {
                // For example, a 20-character body is cut to indices 0..15 and then from 3,
                // leaving indices 3..15. A body shorter than 7 characters throws here and lands in
                // onFailure below.
                val str = strResp.body()?.substring(0, strResp.body()!!.length - 4)
                    ?.substring(3)//将response的前3个字符和后4个字符截掉
                val str1 = DesUtil.decode("DES_KEY_PLACEHOLDER", str) //然后进行des解密
                // An empty decryption is taken as a valid reply only when the expected type is
                // EmptyBean; for any other type the empty text goes to the parser.
                if ("" == str1 && EmptyBean::class.java == clazz) {//特别适用于下面这种返回空字符串的接口
                    temp = ApiModel<T>().apply {
                        // HTTP 200 is mapped to 100 so the model passes the success test below.
                        // Any other status, say 204, stays as is and takes the error path. No
                        // result is set on this model.
                        code = if (strResp.code() == 200) 100 else strResp.code()
                        msg = strResp.message()
                    }
                } else {//标准的返回结果
                    temp = JSON.parseObject<ApiModel<T>>(
                        str1,
                        // 主要下面这行代码是给JSOON转对象用的
                        object : TypeReference<ApiModel<T>>(clazz) {

                        }
                    )
                }
            } else {
                temp = JSON.parseObject<ApiModel<T>>(
                    strResp?.body(),
                    object : TypeReference<ApiModel<T>>(clazz) {

                    }
                )
            }
            temp
        }.apply {
            onSuccess {
                runOnUI {
                    try {
                        // Callbacks run on the UI thread. An exception thrown by either consumer
                        // or a toast is caught below, shown as a debug toast and passed to
                        // errorCallback.
                        if (it != null) {
                            //网络请求是否成功
                            if (100 == it.code) {
                                successCallback?.accept(it.result)
                                if (successToast) {
                                    if ("success" != it.msg) CompatUtil.showToast(it.msg)
                                }
                            } else {
                                // errorCallback runs before the login redirect and the toast for
                                // every code other than 100, including 900.
                                errorCallback.accept(Throwable("NetUtil is not Successful") to strResp)
                                if (900 == it.code) {    //判断是否token过期
                                    GotoUtil.gotoLogin(false)
                                }
                                if (exceptionToast) {
                                    CompatUtil.showToast(it.msg)
                                }
                            }
                        } else {
                            errorCallback.accept(Throwable("it is null") to strResp)
                        }
                    } catch (e: Exception) {
                        CompatUtil.showDebugToast("OkSimpleCallback e =$e")
                        errorCallback.accept(e to strResp)
                    }
                }
            }
            // Reached when trimming, decryption or parsing throws. errorCallback still gets the
            // raw response, and the message is toasted for debug and also, when errorToast is set,
            // for the user.
            onFailure {
                runOnUI {
                    errorCallback.accept(it to strResp)
                    val exceptionMsg =
                        "API服务器接口返回异常 : ${it} , API接口 : ${strResp?.rawResponse}"
                    CompatUtil.showDebugToast(exceptionMsg)
                    if (errorToast) {
                        CompatUtil.showToast(exceptionMsg)
                    }
                }
            }
        }
    }

    override fun onError(response: Response<String>?) {
        super.onError(response)
        errorCallback.accept(Throwable() to response)
        runCatching {
            val netIsAvailable = NetCheckUtil.hasNet()
            LoggerUtil.out("netIsAvailable=$netIsAvailable")
            // A host switch is asked for only when the network is up and a response exists, so an
            // offline failure does not rotate hosts. Any exception in this check is only logged.
            if (netIsAvailable) {
                if (response != null) {
                    // 切换备用域名
                    OkApiSwitch.switchHost()
                }
            }
        }.onFailure {
            Log.e("ERROR", "onError", it)
        }
    }
}
