package io.legado.app.xnovel.work.dbtables

/**
 * A shelf book as the cloud shelf sync sends it; it carries the same columns as LocalComicBook.
 */
typealias LocalNovelBook = LocalComicBook
