package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import io.legado.app.xnovel.work.api.resp.FeedListBean

//反馈列表B
class FeedbackListCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<FeedListBean>,
    clazz: Class<FeedListBean>
) : OkSimpleCallback<FeedListBean>(clazz, owner, consumer)
