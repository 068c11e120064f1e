package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import io.legado.app.xnovel.work.api.resp.EmptyBean

//反馈提交B
class IndexFeedbackCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<EmptyBean>,
    clazz: Class<EmptyBean>
) : OkSimpleCallback<EmptyBean>(clazz, owner, consumer)
