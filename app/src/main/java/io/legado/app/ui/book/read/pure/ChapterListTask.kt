/*
 * Rebuilds the stored chapter list of the open book from a server response on a background thread.
 * doInBackground stores the converted grouped list on the activity and keeps only items of type 0
 * as chapters. It sets their source and host, replaces the book's old chapter rows with new ones,
 * and reloads them into the activity. The adapter reset is posted to the main thread, and
 * onSuccess then hands the reloaded list to the optional callback.
 */
package io.legado.app.ui.book.read.pure

import androidx.core.util.Consumer
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.Gson
import io.legado.app.constant.AppPattern
import io.legado.app.data.appDb
import io.legado.app.data.entities.BookChapter
import io.legado.app.service.help.ReadBook
import io.legado.app.xnovel.work.api.resp.BookChapterList
import io.legado.app.xnovel.work.api.resp.ChapterItem
import io.legado.app.xnovel.work.manager.SpBookStatusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChapterListTask(
    private val activity: PureReadBookActivity,
    private val response: BookChapterList,
    private val callback: Consumer<List<BookChapter>>?
) : ThreadUtils.SimpleTask<Any>() {

    override fun doInBackground(): Any {
        val bookChapters = ArrayList<BookChapter>()
        // The full grouped list, including items that are not chapters, stays on the activity. The
        // cast throws if convertList's result is not mutable.
        activity.groupChapterList = response.convertList() as MutableList<ChapterItem>
        val chapterView = activity.groupChapterList.filter {
            it.itemType == 0
        }
        // index counts only type-0 items. For example, [group, chapter, chapter] gives the
        // chapters indices 0 and 1.
        for ((index, chapterItem) in chapterView.withIndex()) {
            chapterItem.source =
                SpBookStatusManager.getBookStatus(activity.bookId).source_id
            if (response.source_host.isNotEmpty()) {
                chapterItem.url =
                    chapterItem.url?.replace(AppPattern.bookContentHostRegex, response.source_host)
            }
            bookChapters.add(BookChapter().apply {
                bookUrl = activity.bookUrl
                this.index = index
                title = chapterItem.name ?: ""
                url = chapterItem.url ?: ""
                baseUrl = chapterItem.url ?: ""
                mtime = chapterItem.mtime
                tag = Gson().toJson(chapterItem)
            })
        }
        // Deleting first leaves exactly the new rows. An empty response leaves the book with no
        // chapters.
        appDb.bookChapterDao.delByBook(activity.bookUrl)
        appDb.bookChapterDao.insert(*bookChapters.toTypedArray())
        // The rows are read back from the database rather than reusing bookChapters.
        activity.bookChapterList =
            appDb.bookChapterDao.getChapterList(activity.bookUrl) as MutableList<BookChapter>
        ReadBook.chapterSize = activity.bookChapterList.size
        CoroutineScope(Dispatchers.Main).launch {
            activity.binding.chapterView.resetChapterListAdapter()
        }
        return ""
    }

    override fun onSuccess(result: Any) {
        callback?.accept(activity.bookChapterList)
    }
}
