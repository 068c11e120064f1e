package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import io.legado.app.xnovel.work.api.resp.BookTalkList

//评论回复列表B
class BookTalkReplyListToastCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<BookTalkList>,
    clazz: Class<BookTalkList>
) : OkSimpleCallback<BookTalkList>(clazz, owner, consumer)
