/*
 * Plain holder pairing a book URL with its chapter count.
 */
package io.legado.app.data.entities

data class BookChapterCount(
    var bookUrl: String = "",
    var ChapterNum: Int = 0
)
