/*
 * Holds the book id a jump targets, read from key book_id by fastjson.
 */
package io.legado.app.xnovel.work.api.resp

import com.alibaba.fastjson.annotation.JSONField

/**
 * 小说的跳转参数
 */
class JumpParams{
    @JSONField(name = "book_id")
    var bookId = 0
}
