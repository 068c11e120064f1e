/*
 * Binds OkSimpleCallback to RespUser with the lifecycle owner, class token and nullable success
 * and error consumers.
 */
package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner

import com.lzy.okgo.model.Response

import io.legado.app.xnovel.work.api.resp.RespUser

import kotlin.Pair

/**
 * The error consumer takes a Pair of Throwable and String Response, and toast flags stay at their
 * defaults.
 */
class UserLoginCallback(
    owner: LifecycleOwner,
    success: Consumer<RespUser>?,
    error: Consumer<Pair<Throwable, Response<String>>>?,
    clazz: Class<RespUser>
) : OkSimpleCallback<RespUser>(
    clazz = clazz,
    owner = owner,
    successCallback = success,
    errorCallback = error
)
