/*
 * One shudan entry: a book id, the reason text and the book's info.
 */
package io.legado.app.xnovel.work.api.resp

class ShudanDetailBean {
    var book_id: Int = 0
    var reason: String = ""
    var book_info: NovelBook = NovelBook()
}
