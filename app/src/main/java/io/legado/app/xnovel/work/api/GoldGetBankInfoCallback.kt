package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import io.legado.app.xnovel.work.api.resp.RespBank

//银行卡信息
class GoldGetBankInfoCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<RespBank>,
    clazz: Class<RespBank>
) : OkSimpleCallback<RespBank>(clazz, owner, consumer)
