package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.lzy.okgo.model.Response
import io.legado.app.xnovel.work.api.resp.EmptyBean
import kotlin.Pair

//设置银行卡为默认
class GoldSetBankStatusCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<EmptyBean>,
    fail: Consumer<Pair<Throwable, Response<String>>>?,
    clazz: Class<EmptyBean>
) : OkSimpleCallback<EmptyBean>(clazz, owner, consumer, errorCallback = fail)
