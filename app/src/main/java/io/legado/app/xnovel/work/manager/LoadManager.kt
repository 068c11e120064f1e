/*
 * Fetches chapter text from one of several back ends and caches it on disk through LoadUtil.
 * loadContent chooses the back end from the book's stored status and the chapter item's source,
 * then hands a ContentInfo to a consumer. load, download and preloadBackgroundDownload wrap it:
 * each writes the text, or noDataContent when the text is empty, to the chapter's file and then
 * reports completion. Listeners in callbacks are told only by download and preload, not by load,
 * and the optional owner is passed along to the OkApi requests.
 */
package io.legado.app.xnovel.work.manager

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.noDataContent
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.ChapterItem
import io.legado.app.xnovel.work.api.resp.ContentInfo
import io.legado.app.xnovel.work.utils.JsoupUtil

/**
 * desc   :控制章节加载的方法
 */
class LoadManager(private val owner: LifecycleOwner? = null) {
    interface LoadCallback {
        fun onDownloadSuccessful(chapter: BookChapter)
    }

    companion object {
        /**
         * loadContent sends an item whose source equals this value and whose has_content is 0
         * straight to its URL.
         */
        val MAIN_SOURCE = 1 //主源
        val MAIN_SOURCE_NAME = "mainsource.example" //主源
        val LOCAL_SOURCE = 99999 //本地
        val LOCAL_SOURCE_NAME = "本地" //本地
        fun getBookUrl(id: String, sourceCode: Int): String {
            // Joins id and source code with an underscore, so id "2" and source 1 give "2_1".
            return "${id}_${sourceCode}" //必须是 2_1样式的
        }
    }

    /**
     * Listeners told after each download or preload write; load does not notify them.
     */
    var callbacks: MutableList<LoadCallback> = mutableListOf()
    fun load(
        bookId: Int,
        book: Book,
        chapter: BookChapter,
        callback: Consumer<BookChapter>,
        fail: Consumer<String> = Consumer<String> {}) {
        // Only a successful fetch writes the file and calls callback; a failure goes to fail and
        // nothing is written.
        loadContent(bookId, book, chapter.tagBookChapter, Consumer<ContentInfo> {
            // Empty text is stored as noDataContent, which isExistsAndHasContent treats as
            // missing, so preload will fetch the chapter again.
            if (it.content.isNotEmpty()) run {
                LoadUtil.writeFile(book, chapter, it.content)
            }
            else {
                LoadUtil.writeFile(book, chapter, noDataContent)
            }
            callback.accept(chapter)
        },fail)
    }

    /**
     * 章节预加载
     * 
     * @param bookId 书籍ID
     * @param book 书籍对象
     * @param currentChapter 当前章节
     * @param chapterList 章节列表
     * @param limit 预加载上下限章数，默认2章
     */
    fun preloadBackgroundDownload(
        bookId: Int,
        book: Book,
        currentChapter: BookChapter,
        chapterList: List<BookChapter>,
        limit: Int = 2
    ) {
        // indexOf gives -1 when the chapter is not in the list, so the forward loop then fetches
        // indices 0 to limit-1 and the backward loop finds nothing.
        val currentIndex = chapterList.indexOf(currentChapter)
        
        // 预加载下面的章节
        for (index in 1..limit) {
            chapterList.getOrNull(currentIndex + index)?.apply {
                if (!LoadUtil.isExistsAndHasContent(book, this)) {
                    LoggerUtil.out("preloadBackgroundDownload#1 index=$index ,item = $this")
                    // No fail handler is passed, so a failed fetch leaves the chapter unwritten
                    // until a later preload.
                    loadContent(bookId, book, tagBookChapter,
                        Consumer<ContentInfo> {
                            if (it.content.isNotEmpty()) run {
                                LoadUtil.writeFile(book, this, it.content)
                            } else {
                                LoadUtil.writeFile(book, this, noDataContent)
                            }
                            // Inside apply, this is still the preloaded chapter, and the forEach
                            // it is the listener, not the ContentInfo.
                            callbacks.forEach{ it.onDownloadSuccessful(this) }
                        }
                    )
                }
            }
        }
        
        // 预加载上面的章节
        for (index in 1..limit) {
            chapterList.getOrNull(currentIndex - index)?.apply {
                if (!LoadUtil.isExistsAndHasContent(book, this)) {
                    loadContent(bookId, book, tagBookChapter,
                        Consumer<ContentInfo> {
                            if (it.content.isNotEmpty()) run {
                                LoadUtil.writeFile(book, this, it.content)
                            } else {
                                LoadUtil.writeFile(book, this, noDataContent)
                            }
                            callbacks.forEach{ it.onDownloadSuccessful(this) }
                        }
                    )
                }
            }
        }
    }
    /**
     * Like load but with no failure path; the caller's callback runs before the shared listeners.
     */
    fun download(
        bookId: Int,
        book: Book,
        chapter: BookChapter,
        callback: Consumer<BookChapter> = Consumer<BookChapter> {}) {
        loadContent(bookId, book, chapter.tagBookChapter,
            Consumer<ContentInfo> {
                if (it.content.isNotEmpty()) run {
                    LoadUtil.writeFile(book, chapter, it.content)
                }
                else {
                    LoadUtil.writeFile(book, chapter, noDataContent)
                }
                callback.accept(chapter)
                callbacks.forEach{ it.onDownloadSuccessful(chapter) }
        })
    }

    /**
     * The branches are tried in order and the first match returns, so a book using custom rules
     * never reaches the source checks below.
     */
    fun loadContent(bookId:Int, book: Book, item: ChapterItem, consumer: Consumer<ContentInfo>, fail: Consumer<String> = Consumer<String> {}) {
        val bookStatus = SpBookStatusManager.getBookStatus(bookId)
        // Custom rules apply only when a v2 internal id is set and use_rules is on.
        if (bookStatus.internal_book_id_v2 != 0 && bookStatus.use_rules) {
            // 使用新的自定义规则 jsoup 解析
            JsoupUtil.jsoupChapterContentNew(item,
                consumer,
                Consumer<String> {
                    fail.accept(it)
                }
            )
            return
        }

        if (item.source == MAIN_SOURCE && item.has_content == 0) {
            //走主链接读取
            OkApi.getUrlContent(item.url ?: "", owner, Consumer {
                consumer.accept(it!!.data)
            },
                Consumer<String> {
                    fail.accept(it)
                })
            return
        }
        // A non-main source is parsed with jsoup only when the book has no internal id; otherwise
        // it falls through to book_content.
        if (item.source > 1 && bookStatus.internal_book_id == 0) {
            //走jsoup 解析接口
            JsoupUtil.jsoupChapterContent(item, consumer,
                Consumer<String> {
                    fail.accept(it)
                })
            return
        }

        // An internal id of 0 falls back to bookId, so internal 0 with bookId 42 requests book 42.
        val readBookId = if (bookStatus.internal_book_id > 0) bookStatus.internal_book_id else bookId

        OkApi.book_content(
            readBookId,
            item.id,
            owner, {
                consumer.accept(it.info)
        },
            {
                fail.accept(it.second?.message())
            })
    }

}
