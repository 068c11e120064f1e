package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import io.legado.app.xnovel.work.api.resp.EmptyBean

//删除系统消息A
class NoticeDeleteCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<EmptyBean>,
    clazz: Class<EmptyBean>
) : OkSimpleCallback<EmptyBean>(clazz, owner, consumer)
