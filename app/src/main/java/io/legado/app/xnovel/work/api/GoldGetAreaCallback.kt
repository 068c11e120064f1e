package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.lzy.okgo.model.Response
import io.legado.app.xnovel.work.api.resp.BankAreaList
import kotlin.Pair

//开户地区
class GoldGetAreaCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<BankAreaList>,
    fail: Consumer<Pair<Throwable, Response<String>>>?,
    clazz: Class<BankAreaList>
) : OkSimpleCallback<BankAreaList>(clazz, owner, consumer, errorCallback = fail)
