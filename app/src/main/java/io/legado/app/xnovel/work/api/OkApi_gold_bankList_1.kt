package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import io.legado.app.xnovel.work.api.resp.BankCardList

//银行卡列表
class OkApi_gold_bankList_1(
    owner: LifecycleOwner?,
    consumer: Consumer<BankCardList>,
    clazz: Class<BankCardList>
) : OkSimpleCallback<BankCardList>(
    clazz = clazz,
    owner = owner,
    successCallback = consumer
)
