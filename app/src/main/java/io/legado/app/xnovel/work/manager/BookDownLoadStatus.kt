package io.legado.app.xnovel.work.manager

import io.legado.app.data.entities.Book

/**
 * Progress of the running novel download, posted on BOOK_DOWNLOAD_PROGRESS: index chapters of
 * totalSize are done.
 */
class BookDownLoadStatus(val book: Book, val index: Int, val totalSize: Int)
