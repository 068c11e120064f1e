package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner

import com.lzy.okgo.model.Response

import io.legado.app.xnovel.work.api.resp.UserUploadImageModel

import kotlin.Pair

/**
 * Sets successToast and exceptionToast to false explicitly and forwards the optional error consumer for
 * UserUploadImageModel.
 */
class UpdateAvatarCallback(
    owner: LifecycleOwner,
    success: Consumer<UserUploadImageModel>?,
    error: Consumer<Pair<Throwable, Response<String>>>?,
    clazz: Class<UserUploadImageModel>
) : OkSimpleCallback<UserUploadImageModel>(
    clazz = clazz,
    owner = owner,
    successCallback = success,
    successToast = false,
    exceptionToast = false,
    errorCallback = error
)
