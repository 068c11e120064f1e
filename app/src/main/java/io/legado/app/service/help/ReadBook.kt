package io.legado.app.service.help

import androidx.core.util.Consumer
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.ui.book.read.page.TextChapter
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.manager.LoadManager
import io.legado.app.xnovel.work.manager.LoadUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 阅读状态：当前书、章节列表、当前章节和页内位置（durPagePos 为本章排版文本中的字符位置），
 * 以及章节正文的读取：先读章节缓存，没有时经 LoadManager 下载写入缓存后再读。
 * 排版（curTextChapter）由阅读视图在 callBack.upContent() 时按当前正文生成。
 */
object ReadBook {

    var book: Book? = null
    var bookId: Int = 0
    var chapterList: List<BookChapter> = emptyList()
    var chapterSize = 0
    var durChapterIndex = 0
    var durPagePos = 0

    /**
     * 下一次排版后要跳到的页，-1 表示没有
     */
    var pendingPageIndex = -1

    var curChapter: BookChapter? = null
    var curContent: String? = null
    var curTextChapter: TextChapter? = null

    var callBack: CallBack? = null
    var loadManager: LoadManager? = null

    /**
     * 当前章节的正文正在读取（页面上还是之前的内容），此时不再翻页换章
     */
    var isLoading = false
        private set

    private var loadToken = 0
    private val scope = MainScope()

    interface CallBack {
        /** 正文或位置变了，重画页面 */
        fun upContent()

        /** 当前章节正文已读到并显示 */
        fun contentLoadFinish()

        /** 当前章节正文读取失败 */
        fun contentLoadFail(msg: String?)

        /** 翻到了另一页或另一章，用于保存进度 */
        fun pageChanged()
    }

    /**
     * Page 0 until the chapter has been laid out.
     */
    fun durPageIndex(): Int = curTextChapter?.getPageIndexByCharIndex(durPagePos) ?: 0

    fun skipToPage(index: Int) {
        curTextChapter?.let {
            // Snaps to the page's first character.
            durPagePos = it.getPage(index).startPos
        }
        upBookProgress()
        callBack?.upContent()
        callBack?.pageChanged()
    }

    /**
     * 打开某一章，pagePos 为章内字符位置（Int.MAX_VALUE 表示最后一页）
     */
    fun openChapter(index: Int, pagePos: Int = 0) {
        durChapterIndex = index
        durPagePos = pagePos
        loadContent(false)
    }

    fun moveToNextChapter(): Boolean {
        // False on the last chapter. This relies on chapterSize matching chapterList.
        if (durChapterIndex >= chapterSize - 1) return false
        openChapter(durChapterIndex + 1, 0)
        return true
    }

    fun moveToPrevChapter(toLast: Boolean): Boolean {
        if (durChapterIndex <= 0) return false
        openChapter(durChapterIndex - 1, if (toLast) Int.MAX_VALUE else 0)
        return true
    }

    /**
     * 本章有下一页时翻到下一页，否则打开下一章；已是全书最后一页时返回 false
     */
    fun moveToNextPage(): Boolean {
        // While a chapter loads, report success without moving, so callers don't take it as the
        // end of the book.
        if (isLoading) return true
        val textChapter = curTextChapter ?: return false
        val index = durPageIndex()
        if (index < textChapter.pageSize - 1) {
            durPagePos = textChapter.getPage(index + 1).startPos
            upBookProgress()
            callBack?.upContent()
            callBack?.pageChanged()
            return true
        }
        return moveToNextChapter()
    }

    fun moveToPrevPage(): Boolean {
        if (isLoading) return true
        val textChapter = curTextChapter ?: return false
        val index = durPageIndex()
        if (index > 0) {
            durPagePos = textChapter.getPage(index - 1).startPos
            upBookProgress()
            callBack?.upContent()
            callBack?.pageChanged()
            return true
        }
        return moveToPrevChapter(true)
    }

    /**
     * 读取当前章节正文；resetPageOffset 时回到章首。
     * 较早发起、晚于新请求返回的结果不再显示。
     */
    fun loadContent(resetPageOffset: Boolean) {
        val book = book ?: return
        val chapter = chapterList.getOrNull(durChapterIndex) ?: return
        if (resetPageOffset) durPagePos = 0
        // Each load takes a new token. Results and failures carrying an older token are dropped,
        // so a slow earlier load never replaces a later chapter.
        val token = ++loadToken
        isLoading = true
        scope.launch {
            val text = withContext(Dispatchers.IO) { readCache(book, chapter) }
            if (text != null) {
                showContent(token, chapter, text)
                return@launch
            }
            val manager = loadManager
            // Local books and a missing manager never download, so a cache miss there is a
            // failure.
            if (manager == null || book.local_file_url.isNotEmpty()) {
                if (token == loadToken) loadFail("章节内容不存在")
                return@launch
            }
            manager.load(bookId, book, chapter, Consumer {
                scope.launch {
                    val loaded = withContext(Dispatchers.IO) {
                        runCatching { chapter.getBookFile(book).readText() }.getOrDefault("")
                    }
                    showContent(token, chapter, loaded)
                }
            }, Consumer { msg ->
                LoggerUtil.out("ReadBook loadContent fail index=${chapter.index}, msg=$msg")
                // A failure from a superseded request is not reported.
                if (token == loadToken) loadFail(msg)
            })
        }
    }

    private fun readCache(book: Book, chapter: BookChapter): String? {
        return runCatching {
            if (LoadUtil.isExistsAndHasContent(book, chapter)) chapter.getBookFile(book).readText() else null
        }.getOrNull()
    }

    private fun loadFail(msg: String?) {
        isLoading = false
        callBack?.contentLoadFail(msg)
    }

    private fun showContent(token: Int, chapter: BookChapter, text: String) {
        if (token != loadToken) return
        isLoading = false
        curChapter = chapter
        curContent = text
        // Dropping the layout makes the view lay out the new text on its next upContent.
        curTextChapter = null
        upBookProgress()
        callBack?.upContent()
        callBack?.contentLoadFinish()
        val book = book ?: return
        // Background preload is only for books that are not local files.
        if (book.local_file_url.isEmpty()) {
            loadManager?.preloadBackgroundDownload(bookId, book, chapter, chapterList)
        }
    }

    /**
     * 把当前位置记到 book 上（书签取的就是这里）
     */
    fun upBookProgress() {
        book?.let {
            it.durChapterIndex = durChapterIndex
            it.durChapterPos = durPagePos
            // Keeps the previous title while no chapter is shown.
            it.durChapterTitle = curChapter?.title ?: it.durChapterTitle
        }
    }

    /**
     * 关闭阅读页时清掉本书的状态
     */
    fun clear() {
        // Loads still in flight after closing discard their results.
        loadToken++
        isLoading = false
        callBack = null
        loadManager = null
        curChapter = null
        curContent = null
        curTextChapter = null
        pendingPageIndex = -1
    }
}
