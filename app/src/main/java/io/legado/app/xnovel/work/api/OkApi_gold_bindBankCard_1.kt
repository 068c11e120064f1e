package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import io.legado.app.xnovel.work.api.resp.EmptyBean

//绑定银行卡B
class OkApi_gold_bindBankCard_1(
    owner: LifecycleOwner?,
    consumer: Consumer<EmptyBean>,
    clazz: Class<EmptyBean>
) : OkSimpleCallback<EmptyBean>(
    clazz = clazz,
    owner = owner,
    successCallback = consumer,
    successToast = true,
)
