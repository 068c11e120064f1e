package io.legado.app.xnovel.work.utils

import io.legado.app.xnovel.work.api.resp.ComicBook
import io.legado.app.xnovel.work.api.resp.ComicBookList
import io.legado.app.xnovel.work.api.resp.ConvertBookList
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.api.resp.NovelBookList
import io.legado.app.xnovel.work.api.resp.RankListModel
import io.legado.app.xnovel.work.bean.ConvertBook

/**
 * Wraps each novel of a result list, keeping the order.
 */
fun NovelBookList.toConvertBookList(): ConvertBookList =
    ConvertBookList().also { it.list = list.map { book -> ConvertBook(book) } }

/**
 * Comic results are wrapped the same way, keeping the order.
 */
fun ComicBookList.toConvertBookList(): ConvertBookList =
    ConvertBookList().also { it.list = list.map { book -> ConvertBook(book) } }

/**
 * A rank entry as a novel, with only the fields the rank list carries.
 */
fun RankListModel.toNovelBook(): NovelBook = NovelBook().also {
    // Fields the rank entry does not carry stay at the NovelBook defaults.
    it.id = id
    it.name = name
    it.author = author
    it.icon = icon
    it.category_id = category_id
    it.sex = sex
    it.star = star
    it.hot = hot
    it.label = label
}

/**
 * A rank entry as a comic, with only the fields the rank list carries.
 */
fun RankListModel.toComicBook(): ComicBook = ComicBook().also {
    // Unlike toNovelBook, star and label are not copied.
    it.id = id
    it.name = name
    it.author = author
    it.icon = icon
    it.category_id = category_id
    it.sex = sex
    it.hot = hot
}
