/*
 * Holds one page of a book list with its key and page counts.
 */
package io.legado.app.xnovel.work.api.resp

class LibraryRankListModel{
    var key:String = ""
    var totalPage = 0
    var page = 0
    var list:List<NovelBook> = emptyList()
}
