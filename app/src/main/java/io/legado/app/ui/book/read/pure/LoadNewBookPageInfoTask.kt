/*
 * Rebuilds a book's stored chapter list from a fetched chapter response. It flattens the response
 * into the activity's grouped list and keeps entries of type 0. Each kept entry gets the book's
 * source id and, if given, the source host, and becomes a BookChapter row. The book's rows are
 * replaced in the database and reloaded into the activity. ReadBook's chapter index, size and page
 * animation are then updated, and onSuccess refreshes caching and the list on the UI thread.
 */
package io.legado.app.ui.book.read.pure

import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.Gson
import io.legado.app.constant.AppPattern
import io.legado.app.data.appDb
import io.legado.app.data.entities.BookChapter
import io.legado.app.service.help.ReadBook
import io.legado.app.xnovel.work.api.resp.BookChapterList
import io.legado.app.xnovel.work.api.resp.ChapterItem
import io.legado.app.xnovel.work.manager.SpBookStatusManager
import io.legado.app.xnovel.work.utils.SPUtil

/**
 *
 * 获取章节list、后台任务、处理部分数据
 *
 */
internal class LoadNewBookPageInfoTask(
    private val activity: PureReadBookActivity,
    private val chapters: BookChapterList,
) : ThreadUtils.SimpleTask<Any>() {

    override fun doInBackground(): Any {
        val bookChapterList: MutableList<BookChapter> = ArrayList()
        activity.groupChapterList = chapters.convertList() as MutableList<ChapterItem>
        val tempChapterList: MutableList<ChapterItem> = ArrayList()
        for (chapter in activity.groupChapterList) {
            // Only itemType 0 entries become chapters; the other entries remain only in
            // groupChapterList.
            if (chapter.itemType == 0) {
                tempChapterList.add(chapter)
            }
        }
        var cur = 0
        while (cur < tempChapterList.size) {
            tempChapterList[cur].source =
                SpBookStatusManager.getBookStatus(activity.bookId).source_id
            // With an empty source_host, each URL keeps its original host.
            if (chapters.source_host.isNotEmpty()) {
                tempChapterList[cur].url =
                    tempChapterList[cur].url?.replace(
                        AppPattern.bookContentHostRegex, chapters.source_host
                    )
            }
            tempChapterList[cur].let {
                val item = BookChapter().apply {
                    bookUrl = activity.bookUrl
                    // The index counts only kept entries, so skipped entries leave no gaps; for
                    // example, the third kept entry gets 2.
                    index = cur
                    title = it.name ?: ""
                    url = it.url ?: ""
                    baseUrl = it.url ?: ""
                    mtime = it.mtime
                    tag = Gson().toJson(it)
                }
                bookChapterList.add(item)
            }
            cur++
        }
        // Deleting first means the book ends up with exactly this list and no stale rows.
        appDb.bookChapterDao.delByBook(activity.bookUrl)
        appDb.bookChapterDao.insert(*bookChapterList.toTypedArray())
        activity.bookChapterList = appDb.bookChapterDao.getChapterList(activity.bookUrl) as MutableList<BookChapter>
        activity.findBookChapter()
        // indexOf returns -1 when the current chapter is not in the reloaded list.
        ReadBook.durChapterIndex = activity.bookChapterList.indexOf(activity.bookChapterCurrent)
        ReadBook.chapterSize = activity.bookChapterList.size
        ReadBook.book?.pageAnim = SPUtil.get_sp_readview_scroll_model()
        activity.upPageAnim()
        return ""
    }

    override fun onSuccess(result: Any) {
        ThreadUtils.runOnUiThread {
            activity.checkCacheBookLoad()
            activity.refreshChapterList(null)
        }
    }
}
