package io.legado.app.xnovel.work.api.resp

import io.legado.app.xnovel.work.bean.BookTalkBean

/**
 * One page of book comments or of the replies under one comment.
 */
class BookTalkList {
    var totalPage = 0
    var list: List<BookTalkBean> = emptyList()

    /** Sent by the server: whether pages follow this one. */
    var hasMore = false

    /**
     * The function form reads the same flag, which is false unless the server sends it.
     */
    fun hasMore() = hasMore
}
