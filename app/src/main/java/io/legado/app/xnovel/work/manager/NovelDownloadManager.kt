/*
 * Queues book downloads in the static task list shared with NovelDownloadService and starts or
 * stops that service. It also builds Book records and chapter lists for a NovelBook.
 * getBookChapterList first asks the server for the book's sources and picks the one that matches
 * the saved or original source_id. It records the book status once, then gets chapters either from
 * the server chapter API or by scraping chapterListUrl with Jsoup. Either path builds BookChapter
 * rows on an IO thread, replaces the book's stored chapters in the database and passes the list to
 * the callback.
 */
package io.legado.app.xnovel.work.manager

import android.content.Intent
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.Gson
import io.legado.app.App
import io.legado.app.constant.AppPattern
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
import splitties.init.appCtx
import java.io.File

object NovelDownloadManager {

    /**
     * Duplicates are detected by bookId alone, so a second request for the same book only shows a
     * toast. The service is started only when isDownloading is false; otherwise the new task waits
     * in the list for the running service to reach it.
     */
    fun addTask(book: Book, bookId: Int, bookChapterList: List<BookChapter>) {
        NovelDownloadService.downloadTaskList.forEach {
            if (bookId == it.bookId) {
                CompatUtil.showToast("下载任务已存在")
                return
            }
        }

        NovelDownloadService.downloadTaskList.add(NovelDownloadService.DownloadTask(bookId, book, bookChapterList))
        if (NovelDownloadService.isDownloading) {
            CompatUtil.showToast("已加入缓存队列")
        } else {
            CompatUtil.showToast("开始下载")
            val intent = Intent(App.application, NovelDownloadService::class.java)
            appCtx.startService(intent)
        }
    }

    /**
     * Stops the service, drops the first task in the queue, then starts the service again so it
     * moves on to whatever is now first. If the list is empty, only the stop and restart happen.
     */
    fun cancelNowTask() {
        val intent = Intent(App.application, NovelDownloadService::class.java)
        appCtx.stopService(intent)

        if (NovelDownloadService.downloadTaskList.size > 0) {
            NovelDownloadService.downloadTaskList.removeAt(0)
        }

        appCtx.startService(intent)
    }

    /**
     * Unlike cancelNowTask, the service is not restarted, so nothing runs until addTask starts it
     * again.
     */
    fun cancelAllTask() {
        val intent = Intent(App.application, NovelDownloadService::class.java)
        appCtx.stopService(intent)

        if (NovelDownloadService.downloadTaskList.size > 0) {
            NovelDownloadService.downloadTaskList.clear()
        }

    }

    fun getBookCacheFile(): File {
        return FileUtils.getFile(BookHelp.downloadDir, BookHelp.cacheFolderName)
    }

    /**
     * Source id and name default to LoadManager.MAIN_SOURCE and the NovelBook's source_name. A
     * saved status replaces both only when its internal_book_id is above 0. Because bookUrl
     * combines book id and source id, the same book under two sources gives two different URLs.
     */
    fun getBook(novelBook: NovelBook): Book {
        var sourceId = LoadManager.MAIN_SOURCE
        var sourceName = novelBook.source_name
        if (SpBookStatusManager.hasBookStatus(novelBook.id)) {
            val spBookStatus = SpBookStatusManager.getBookStatus(novelBook.id)
            if (spBookStatus.internal_book_id > 0) {
                sourceId = spBookStatus.source_id
                sourceName = spBookStatus.source_name
            }
        }
        return Book(bookUrl = LoadManager.getBookUrl(novelBook.id.toString(), sourceId), name = novelBook.name, originName = sourceName)
    }

    fun getBookChapterList(novelBook: NovelBook, owner: LifecycleOwner, callback: Consumer<List<BookChapter>>, errorCallback: Consumer<String>) {
        val bookId = novelBook.id
        var sourceId = novelBook.source_id
        var sourceName = novelBook.source_name
        var internalBookId = novelBook.internal_book_id
        var chapterListUrl = novelBook.chapter_list_url
        var internalBookIdV2 = 0
        var useRules = false

        OkApi.book_source(novelBook.id, owner, { itItemList ->
            if (SpBookStatusManager.hasBookStatus(novelBook.id)) {
                // A saved status's source_id wins over the NovelBook's own source_id when choosing
                // which server source entry to use.
                sourceId = SpBookStatusManager.getBookStatus(novelBook.id).source_id
            }
            // The first entry with a matching source_id wins. If none match, the values taken from
            // the NovelBook stay as they are, with internalBookIdV2 at 0 and useRules false.
            loop@ for (x in itItemList.list) {
                if (sourceId == x.source_id) {
                    sourceName = x.name
                    internalBookId = x.internal_book_id
                    chapterListUrl = x.chapter_list_url
                    internalBookIdV2 = x.internal_book_id_v2
                    useRules = x.use_rules

                    //修改之前的数据
                    novelBook.source_id = sourceId
                    novelBook.source_name = sourceName
                    novelBook.internal_book_id = internalBookId
                    novelBook.chapter_list_url = chapterListUrl

                    break
                }
            }
            // The status is inserted only on first use; later calls keep the saved entry and do
            // not update it. sourceName!! throws if no source name was found.
            if (!SpBookStatusManager.hasBookStatus(novelBook.id)) {
                SpBookStatusManager.insert(SpBookStatus(Gson().toJson(novelBook), sourceId, sourceName!!, internalBookId, internalBookIdV2, useRules))
            }
            val bookUrl = LoadManager.getBookUrl(novelBook.id.toString(), sourceId)
            // This choice depends on the status just saved or read: the server chapter API for
            // inner lists, Jsoup scraping otherwise.
            if (OutSourceRuleManager.isInnerChapterList(bookId)) {
                val chapterListSendApiBookId = SpBookStatusManager.getChapterListSendApiBookId(bookId)
                //内容列表
                OkApi.book_chapterList(chapterListSendApiBookId, owner, { itServerChapterList ->
                    SpBookStatusManager.setUseRules(bookId, itServerChapterList.use_rules)

                    ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<List<BookChapter>>() {
                        override fun doInBackground(): List<BookChapter> {
                            val chapterList = mutableListOf<BookChapter>()
                            // Only items with itemType 0 become chapters, and index counts just
                            // those. For example, item types [0, 1, 0] give chapters with indexes
                            // 0 and 1.
                            itServerChapterList.convertList().filter {
                                it.itemType == 0
                            }.forEachIndexed { index, it ->
                                it.source = SpBookStatusManager.getBookStatus(bookId).source_id

                                // When the server supplies source_host, the host part of each
                                // chapter URL that matches bookContentHostRegex is replaced with
                                // it.
                                if (itServerChapterList.source_host.isNotEmpty()) {
                                    it.url = it.url?.replace(AppPattern.bookContentHostRegex, itServerChapterList.source_host)
                                }

                                chapterList.add(BookChapter(
                                        url = it.url ?: "",
                                        title = it.name ?: "",
                                        baseUrl = it.url ?: "",
                                        bookUrl = bookUrl,
                                        index = index,
                                        mtime = it.mtime,
                                        tag = Gson().toJson(it)))
                            }
                            // The book row is inserted, then the old chapters are deleted before
                            // the new ones go in, so the stored list matches exactly this fetch.
                            // This runs in doInBackground to keep database work off the main
                            // thread.
                            appDb.bookDao.insert(Book(bookUrl = bookUrl, name = novelBook.name, originName = novelBook.source_name, internalBookId = novelBook.internal_book_id))
                            appDb.bookChapterDao.delByBook(bookUrl)
                            appDb.bookChapterDao.insert(*chapterList.toTypedArray())
                            return chapterList
                        }

                        // ThreadUtils delivers onSuccess on the main thread, so the caller's
                        // callback can touch UI.
                        override fun onSuccess(result: List<BookChapter>) {
                            callback.accept(result)
                        }
                    })

                }, {
                    errorCallback.accept(it.second?.message())
                })
            } else {
                //正文列表
                JsoupUtil.jsoupChapterList(chapterListUrl!!, sourceId, {
                    ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<List<BookChapter>>() {
                        override fun doInBackground(): List<BookChapter> {
                            val chapterList = mutableListOf<BookChapter>()
                            it.forEachIndexed { index, chapterBean ->
                                chapterList.add(BookChapter(
                                        url = chapterBean.url ?: "",
                                        title = chapterBean.name ?: "",
                                        baseUrl = chapterBean.url ?: "",
                                        bookUrl = bookUrl,
                                        index = index,
                                        tag = Gson().toJson(chapterBean.apply { this.id = id })))
                            }
                            // Same replace-all step as the API path, so both paths leave the
                            // database in the same shape.
                            appDb.bookDao.insert(Book(bookUrl = bookUrl, name = novelBook.name, originName = novelBook.source_name, internalBookId = novelBook.internal_book_id))
                            appDb.bookChapterDao.delByBook(bookUrl)
                            appDb.bookChapterDao.insert(*chapterList.toTypedArray())
                            return chapterList
                        }

                        override fun onSuccess(result: List<BookChapter>) {
                            callback.accept(result)
                        }
                    })
                }, {
                    errorCallback.accept(it.message)
                })
            }
        })
    }

}
