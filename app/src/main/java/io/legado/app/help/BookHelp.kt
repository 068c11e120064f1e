/*
 * Resolves where a book's chapter cache lives on disk. downloadDir is computed again on each read,
 * so every caller gets the current storage location.
 */
package io.legado.app.help

import io.legado.app.data.entities.Book
import io.legado.app.utils.FileUtils
import splitties.init.appCtx
import java.io.File

/**
 * 书籍缓存位置：章节缓存都在 downloadDir/cacheFolderName/书名 下
 */
object BookHelp {

    const val cacheFolderName = "book_cache"

    /**
     * getExternalFilesDir can return null when shared storage is unavailable; the internal files
     * dir is used then.
     */
    val downloadDir: File
        get() = appCtx.getExternalFilesDir(null) ?: appCtx.filesDir

    /**
     * 一本书的缓存文件夹，只由书名决定（各书源的章节在其下按书源名分开）
     */
    fun getBookCacheFile(book: Book): File {
        return FileUtils.getFile(downloadDir, cacheFolderName, book.name)
    }
}
