package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.lzy.okgo.model.Response
import io.legado.app.xnovel.work.api.resp.BankCardList

//银行卡列表
class GoldBankListCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<BankCardList>,
    clazz: Class<BankCardList>,
    fail: Consumer<Pair<Throwable, Response<String>>>?
) : OkSimpleCallback<BankCardList>(
    clazz = clazz,
    owner = owner,
    successCallback = consumer,
    errorCallback = fail
)
