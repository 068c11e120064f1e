package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import io.legado.app.xnovel.work.api.resp.FeedInfoBean

//反馈详情B
class FeedbackInfoCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<FeedInfoBean>,
    clazz: Class<FeedInfoBean>
) : OkSimpleCallback<FeedInfoBean>(clazz, owner, consumer)
