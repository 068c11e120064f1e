/*
 * Binds OkSimpleCallback to UnReadNumBean, forwarding the lifecycle owner, class token and
 * nullable success consumer.
 */
package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner

import io.legado.app.xnovel.work.api.resp.UnReadNumBean

/**
 * Passes no error consumer, and both toast flags keep their defaults.
 */
class UnreadNumCallback(
    owner: LifecycleOwner,
    success: Consumer<UnReadNumBean>?,
    clazz: Class<UnReadNumBean>
) : OkSimpleCallback<UnReadNumBean>(
    clazz = clazz,
    owner = owner,
    successCallback = success,
)
