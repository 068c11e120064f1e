/*
 * Parses the string response with fastjson into a SiteBookModel and passes it to consumer. On
 * error, fail gets the response's message text. The lifecycle check applies only to success;
 * onError calls fail whatever state the owner is in.
 */
package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSON
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import io.legado.app.xnovel.work.api.resp.SiteBookModel

//书籍来源id解析正文链接A
class GetUrlContentCallback(
    private val owner: LifecycleOwner?,
    private val consumer: Consumer<SiteBookModel?>,
    private val fail: Consumer<String>
) : StringCallback() {

    override fun onSuccess(response: Response<String>?) {
        // A null owner has no lifecycle to check, so the result is always delivered; otherwise it
        // is dropped once the owner is destroyed.
        if (owner == null || owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            // With ?. and toString, a null response or body becomes the text "null" rather than an
            // exception.
            consumer.accept(JSON.parseObject(response?.body().toString(),
                SiteBookModel::class.java))
        }
    }

    override fun onError(response: Response<String>?) {
        super.onError(response)
        // The message may be null, so fail can receive null.
        fail.accept(response?.message())
    }

}
