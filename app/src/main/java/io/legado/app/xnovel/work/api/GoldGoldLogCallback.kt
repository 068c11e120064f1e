package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import io.legado.app.xnovel.work.api.resp.InvitList

//流水记录
class GoldGoldLogCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<InvitList>,
    clazz: Class<InvitList>
) : OkSimpleCallback<InvitList>(
    clazz = clazz,
    owner = owner,
    successCallback = consumer,
)
