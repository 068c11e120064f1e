/*
 * Handles book caching and chapter-list loading. init stores a lifecycle owner and creates a
 * LoadManager. downBook refuses to start while BookDownloadService reports a download in progress;
 * otherwise start hands the chapter list to the service through a shared field and launches it
 * with an Intent. getBookChapterList records the book's status once, then fetches chapters from
 * the API or by scraping. It writes the book and its chapters to the database on an IO thread and
 * passes the list to the callback on success. The owner set by init is passed to the API call, so
 * init should run before chapter lists are requested.
 */
package io.legado.app.xnovel.work.manager

import android.content.Intent
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.Gson
import io.legado.app.App
import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.help.BookHelp
import io.legado.app.utils.FileUtils
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.model.SpBookStatus
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.JsoupUtil
import java.io.File

object BookDownLoadManager {

    var loadManager: LoadManager? = null
    /**
     * Passed to OkApi.book_chapterList as the lifecycle owner; it stays null until init runs.
     */
    var owner: LifecycleOwner? = null

    fun init(owner: LifecycleOwner) {
        this.owner = owner
        loadManager = LoadManager(null)
    }

    fun start(book: Book, bookId: Int, bookChapterList: ArrayList<BookChapter>) {
        // The chapter list reaches the service through a shared field rather than the Intent, so
        // it must be set before startService, and each start call overwrites it.
        BookDownloadService.bookChapterList = bookChapterList
        val intent = Intent(App.application, BookDownloadService::class.java)
        intent.putExtra("Book", book)
        // A positive internalBookId takes priority over the bookId argument. A value of zero or
        // less falls back to bookId.
        intent.putExtra("bookId", if (book.internalBookId > 0) book.internalBookId else bookId)
        ServiceUtils.startService(intent)
    }

    fun downBook(book: Book, bookId: Int, bookChapterList: List<BookChapter>) {
        // Only one book downloads at a time; a second request while isDownloading is true just
        // shows a toast asking the user to wait.
        if (BookDownloadService.isDownloading) {
            CompatUtil.showToast("请等上一本缓存完成!")
            return
        }
        // The cast requires callers to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        start(book, bookId, bookChapterList as ArrayList<BookChapter>)
    }

    fun getBookCacheFile(): File {
        return FileUtils.getFile(BookHelp.downloadDir, BookHelp.cacheFolderName)
    }

    fun getBookChapterList(novelBook: NovelBook,
                           callback: Consumer<List<BookChapter>>,
                           errorCallback: Consumer<String?>) {
        // This one bookUrl keys the Book row and every chapter row written below, and it is also
        // what delByBook clears.
        val bookUrl = getBookUrl(novelBook)

        // The status entry is written only the first time a book id is seen; later calls leave the
        // stored JSON unchanged.
        if (!SpBookStatusManager.hasBookStatus(novelBook.id)) {
            val spBookStatus = SpBookStatus(
                    Gson().toJson(novelBook),
                    novelBook.source_id, novelBook.source_name, novelBook.internal_book_id
            )
            SpBookStatusManager.insert(spBookStatus)
        }

        // Main-source books and books with an internal id get their chapters from the server, others are scraped
        if (novelBook.source_id == LoadManager.MAIN_SOURCE || novelBook.internal_book_id > 0) {
            OkApi.book_chapterList(novelBook.id, owner, Consumer {

                ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<List<BookChapter>>() {

                    override fun doInBackground(): List<BookChapter> {
                        val list = ArrayList<BookChapter>()
                        // Only items with itemType 0 become chapters, and indices are counted
                        // after filtering. For example, with items of types 0, 1, 0, the two
                        // chapters get indices 0 and 1.
                        it.convertList().filter { ct ->
                            ct.itemType == 0
                        }.forEachIndexed { index, schapter ->
                            val chapter = BookChapter().apply {
                                this.bookUrl = bookUrl
                                this.index = index
                                this.title = schapter.name ?: ""
                                this.url = schapter.url ?: ""
                                this.baseUrl = schapter.url ?: ""
                                // The full chapter object is kept as JSON in tag, so fields that
                                // BookChapter lacks are not lost.
                                this.tag = Gson().toJson(schapter)
                            }
                            list.add(chapter)
                        }
                        val book = Book(
                                bookUrl = bookUrl,
                                name = novelBook.name,
                                originName = novelBook.source_name,
                                originOrder = novelBook.internal_book_id,
                        )
                        appDb.bookDao.insert(book)
                        // Old chapter rows for this bookUrl are deleted before the fresh list is
                        // inserted, so stored chapters mirror the latest fetch instead of piling
                        // up duplicates.
                        appDb.bookChapterDao.delByBook(bookUrl)
                        appDb.bookChapterDao.insert(*list.toTypedArray())

                        return list
                    }

                    override fun onSuccess(result: List<BookChapter>) {
                        callback.accept(result)
                    }

                })
            }, Consumer {
                // Only the message of the pair's second element is forwarded, and it is null when
                // that element is null.
                errorCallback.accept(it.second?.message())
            })
        } else {

            // Scraping uses the book's own chapter-list address together with its source id.
            JsoupUtil.jsoupChapterList(novelBook.chapter_list_url, novelBook.source_id, { chapterList ->
                val list = ArrayList<BookChapter>()
                // One background task is started per scraped chapter, and all of them add to the
                // same shared list, so tasks can run and finish in any order. Each task rewrites
                // the book and its chapters from whatever the list holds at that moment, under the
                // list's lock, so the last rewrite holds every chapter; callback can fire once per
                // chapter with a partial copy.
                chapterList.forEachIndexed { index, rChapter ->

                    ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<List<BookChapter>>() {
                        override fun doInBackground(): List<BookChapter> {
                            val chapter = BookChapter().apply {
                                this.bookUrl = bookUrl
                                // The index comes from the scraped order, not from the order in
                                // which tasks add to list, so indices stay correct when tasks
                                // finish out of order.
                                this.index = index
                                this.title = rChapter.name ?: ""
                                this.url = rChapter.url ?: ""
                                this.baseUrl = rChapter.url ?: ""
                                this.tag = Gson().toJson(rChapter.apply {
                                    this.id = this.id
                                })
                            }
                            synchronized(list) {
                                list.add(chapter)

                                val book = Book(
                                        bookUrl = bookUrl,
                                        name = novelBook.name,
                                        originName = novelBook.source_name,
                                        originOrder = novelBook.internal_book_id,
                                )
                                appDb.bookDao.insert(book)
                                appDb.bookChapterDao.delByBook(bookUrl)
                                appDb.bookChapterDao.insert(*list.toTypedArray())

                                // A copy is returned so each callback gets a snapshot that later
                                // tasks will not change.
                                return list.toList()
                            }
                        }

                        override fun onSuccess(result: List<BookChapter>) {
                            callback.accept(result)
                        }
                    })
                }

            }, Consumer {
                // The scraping error's message is forwarded as is.
                errorCallback.accept(it.message)
            })
        }
    }

    fun getBookUrl(book_id: String, source_id: Int): String {
        return LoadManager.getBookUrl(book_id, source_id)
    }

    /**
     * Converts the numeric id to a string and delegates to LoadManager, the same as the
     * two-argument overload.
     */
    fun getBookUrl(book: NovelBook): String {
        return LoadManager.getBookUrl(book.id.toString(), book.source_id)
    }

}
