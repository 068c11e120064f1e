package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.lzy.okgo.model.Response
import io.legado.app.xnovel.work.api.resp.BookTalkList
import kotlin.Pair

/**
 * Unlike most callbacks here, the success toast is switched off and failures go to fail, which may be
 * null.
 */
class BookTalkReplyListCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<BookTalkList>,
    fail: Consumer<Pair<Throwable, Response<String>>>?,
    clazz: Class<BookTalkList>
) : OkSimpleCallback<BookTalkList>(
    clazz = clazz,
    owner = owner,
    successCallback = consumer,
    successToast = false,
    exceptionToast = true,
    errorCallback = fail
)
