/*
 * Binds OkSimpleCallback to InvitList, forwarding the lifecycle owner, class token and nullable
 * success consumer.
 */
package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner

import io.legado.app.xnovel.work.api.resp.InvitList

/**
 * Passes no error consumer, and both toast flags keep their defaults.
 */
class TaskInvitListCallback(
    owner: LifecycleOwner,
    success: Consumer<InvitList>?,
    clazz: Class<InvitList>
) : OkSimpleCallback<InvitList>(
    clazz = clazz,
    owner = owner,
    successCallback = success,
)
