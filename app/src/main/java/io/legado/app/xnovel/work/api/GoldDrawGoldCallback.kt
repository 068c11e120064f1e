package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.lzy.okgo.model.Response
import io.legado.app.xnovel.work.api.resp.BankCard
import kotlin.Pair

//提现
class GoldDrawGoldCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<BankCard>,
    fail: Consumer<Pair<Throwable, Response<String>>>?,
    clazz: Class<BankCard>
) : OkSimpleCallback<BankCard>(clazz, owner, consumer, errorCallback = fail)
