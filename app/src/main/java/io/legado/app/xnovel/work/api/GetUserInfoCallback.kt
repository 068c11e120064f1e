/*
 * Binds OkSimpleCallback to RespUser, passing only owner, consumer and class, so no error consumer
 * is given.
 */
package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import io.legado.app.xnovel.work.api.resp.RespUser

class GetUserInfoCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<RespUser>,
    clazz: Class<RespUser>
) : OkSimpleCallback<RespUser>(clazz, owner, consumer)
