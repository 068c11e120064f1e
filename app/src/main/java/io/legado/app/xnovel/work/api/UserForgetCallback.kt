/*
 * Binds OkSimpleCallback to RespEmpty, forwarding the lifecycle owner, class token and nullable
 * success consumer.
 */
package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner

import io.legado.app.xnovel.work.api.resp.RespEmpty

/**
 * Passes no error consumer, and both toast flags keep their defaults.
 */
class UserForgetCallback(
    owner: LifecycleOwner,
    success: Consumer<RespEmpty>?,
    clazz: Class<RespEmpty>
) : OkSimpleCallback<RespEmpty>(
    clazz = clazz,
    owner = owner,
    successCallback = success,
)
