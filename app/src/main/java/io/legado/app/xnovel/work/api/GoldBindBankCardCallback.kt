package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import io.legado.app.xnovel.work.api.resp.EmptyBean

//绑定银行卡B
class GoldBindBankCardCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<EmptyBean>,
    clazz: Class<EmptyBean>
) : OkSimpleCallback<EmptyBean>(
    clazz = clazz,
    owner = owner,
    successCallback = consumer,
    successToast = true,
)
