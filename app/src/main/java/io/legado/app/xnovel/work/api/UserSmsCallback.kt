/*
 * Binds OkSimpleCallback to RespSms with the lifecycle owner, class token and nullable success and
 * error consumers.
 */
package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner

import com.lzy.okgo.model.Response

import io.legado.app.xnovel.work.api.resp.RespSms

import kotlin.Pair

/**
 * The error consumer takes a Pair of Throwable and String Response, and toast flags stay at their
 * defaults.
 */
class UserSmsCallback(
    owner: LifecycleOwner,
    success: Consumer<RespSms>?,
    error: Consumer<Pair<Throwable, Response<String>>>?,
    clazz: Class<RespSms>
) : OkSimpleCallback<RespSms>(
    clazz = clazz,
    owner = owner,
    successCallback = success,
    errorCallback = error
)
