package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import io.legado.app.xnovel.work.api.resp.AdBean

//获取书籍广告
class GetBookAdCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<AdBean>,
    clazz: Class<AdBean>
) : OkSimpleCallback<AdBean>(clazz, owner, consumer)
