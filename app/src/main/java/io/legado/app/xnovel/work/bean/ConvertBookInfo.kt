/*
 * Bundles one optional ConvertBook with author and like lists, both empty by default.
 */
package io.legado.app.xnovel.work.bean

//书籍总返回包装
open class ConvertBookInfo {
    var book: ConvertBook? = null
    var author_book_list: List<ConvertBook> = emptyList()
    var like_book_list: List<ConvertBook> = emptyList()
}
