package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner

import com.lzy.okgo.model.Response

import io.legado.app.xnovel.work.api.resp.RespQianDaoState

import kotlin.Pair

/**
 * Passes successToast and exceptionToast as true, unlike most siblings, and forwards the optional error
 * consumer.
 */
class TaskFinishCallback(
    owner: LifecycleOwner,
    success: Consumer<RespQianDaoState>?,
    error: Consumer<Pair<Throwable, Response<String>>>?,
    clazz: Class<RespQianDaoState>
) : OkSimpleCallback<RespQianDaoState>(
    clazz = clazz,
    owner = owner,
    successCallback = success,
    successToast = true,
    exceptionToast = true,
    errorCallback = error
)
