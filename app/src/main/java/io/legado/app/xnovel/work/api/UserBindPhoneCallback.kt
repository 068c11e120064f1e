/*
 * Binds OkSimpleCallback to EmptyBean, forwarding the lifecycle owner, class token and nullable
 * success consumer.
 */
package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner

import io.legado.app.xnovel.work.api.resp.EmptyBean

/**
 * Passes no error consumer, and both toast flags keep their defaults.
 */
class UserBindPhoneCallback(
    owner: LifecycleOwner,
    success: Consumer<EmptyBean>?,
    clazz: Class<EmptyBean>
) : OkSimpleCallback<EmptyBean>(
    clazz = clazz,
    owner = owner,
    successCallback = success,
)
