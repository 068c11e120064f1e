package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner

import com.lzy.okgo.model.Response

import io.legado.app.xnovel.work.api.resp.EmptyBean

import kotlin.Pair

/**
 * Passes successToast as true but leaves exceptionToast at its default, and forwards the optional error
 * consumer.
 */
class UserForgetByEmailCallback(
    owner: LifecycleOwner,
    success: Consumer<EmptyBean>?,
    error: Consumer<Pair<Throwable, Response<String>>>?,
    clazz: Class<EmptyBean>
) : OkSimpleCallback<EmptyBean>(
    clazz = clazz,
    owner = owner,
    successCallback = success,
    errorCallback = error,
    successToast = true
)
