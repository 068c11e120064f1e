package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import io.legado.app.xnovel.work.api.resp.TiXianRecordModelList

//提现记录
class GoldDrawLogCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<TiXianRecordModelList>,
    clazz: Class<TiXianRecordModelList>
) : OkSimpleCallback<TiXianRecordModelList>(clazz, owner, consumer)
