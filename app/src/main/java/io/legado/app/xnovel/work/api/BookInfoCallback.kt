package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import io.legado.app.xnovel.work.api.resp.RespBookInfo

//获取书籍信息
class BookInfoCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<RespBookInfo>,
    clazz: Class<RespBookInfo>
) : OkSimpleCallback<RespBookInfo>(clazz, owner, consumer)
