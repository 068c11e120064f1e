package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner

import io.legado.app.xnovel.work.api.resp.RespQianDaoState

/**
 * Same response type as TaskFinishCallback, but without successToast, exceptionToast or an error consumer.
 */
class TaskSignInfoCallback(
    owner: LifecycleOwner,
    success: Consumer<RespQianDaoState>?,
    clazz: Class<RespQianDaoState>
) : OkSimpleCallback<RespQianDaoState>(
    clazz = clazz,
    owner = owner,
    successCallback = success
)
