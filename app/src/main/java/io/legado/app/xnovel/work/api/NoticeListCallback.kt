package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import io.legado.app.xnovel.work.api.resp.NoticeBean

//系统消息A
class NoticeListCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<NoticeBean>,
    clazz: Class<NoticeBean>
) : OkSimpleCallback<NoticeBean>(clazz, owner, consumer)
