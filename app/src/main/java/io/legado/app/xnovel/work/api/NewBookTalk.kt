/*
 * Posts a new comment on a book chapter as form fields, blocking until the server answers.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

//发表评论
fun newBookTalk(bid: Int, chapter: Int, content: String, type: Int): Response {
    return OkGo.post<Response>(OkApiSwitch.getHost() + "/api/bookTalk-new")
        .params("bid", bid)
        .params("chapter", chapter)
        .params("content", content)
        .params("type", type)
        .execute()
}
