/*
 * Rebuilds a book's stored chapter list from one of two sources and passes the book, the stored
 * chapters and the chapter items to a callback on success. The server path fetches a list through
 * OkApi, records its rules, rewrites chapter hosts and replaces the database rows on an IO thread.
 * The Jsoup path parses a chapter page and hands the items to mixSql, which carries chapter ids
 * over from the previously stored rows before replacing them. Both paths insert the book first
 * when it is not stored yet, since the final lookup dereferences it with !!.
 */
package io.legado.app.xnovel.work.manager

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.Gson
import io.legado.app.constant.AppPattern
import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.ui.book.read.pure.PureReadBookContext
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.ChapterItem
import io.legado.app.xnovel.work.utils.JsoupUtil

class SwitchSourceManager(
    var pbkContext: PureReadBookContext,
    var owner: LifecycleOwner,
) {

    fun switchServerChapterList(
        source_name: String,
        internal_book_id: Int,
        callback: Consumer<Triple<Book, List<BookChapter>, List<ChapterItem>>>
    ) {
        // context captured at call time; pbkContext may be replaced later
        val context = pbkContext
        // The id sent comes from SpBookStatusManager rather than context.bookId, and no failure
        // callback is passed, so on failure the callback is simply not called.
        OkApi.book_chapterList(
            SpBookStatusManager.getChapterListSendApiBookId(context.bookId),
            owner =  owner,
            Consumer { list ->
                SpBookStatusManager.setUseRules(context.bookId, list.use_rules)
                ThreadUtils.executeByIo(object :
                    ThreadUtils.SimpleTask<Triple<Book, List<BookChapter>, List<ChapterItem>>>() {
                    override fun doInBackground():
                            Triple<Book, List<BookChapter>, List<ChapterItem>> {
                        // Uses the captured context, so the book check and insert target the same
                        // book as the chapters even if pbkContext was replaced after the call.
                        if (appDb.bookDao.getBook(context.bookUrl) == null) {
                            context.insertBook( source_name)
                        }
                        var chapterList = arrayListOf<BookChapter>()
                        // The full converted list, all item types included, is returned as the
                        // Triple's third element, while only itemType 0 entries become chapters;
                        // for types 0, 1, 0 the two chapters get index 0 and 1.
                        var itApiChapterList = list.convertList()
                        itApiChapterList
                            .filter { it.itemType == 0 }
                            .forEachIndexed { index, item ->
                                item.source = SpBookStatusManager.getBookStatus(context.bookId).source_id
                                // A host rewrite happens only when the response gives a non-empty
                                // source_host and the item has a url; the part matched by
                                // bookContentHostRegex is replaced by that host.
                                if (list.source_host.isNotEmpty() && item.url != null) {
                                    item.url = AppPattern.bookContentHostRegex
                                        .replace(item.url!!, list.source_host)
                                }
                                val chapter = BookChapter()
                                chapter.bookUrl = context.bookUrl
                                chapter.index = index
                                chapter.title = item.name ?: ""
                                chapter.url = item.url ?: ""
                                chapter.baseUrl = item.url ?: ""
                                chapter.mtime = item.mtime
                                // The tag keeps the whole item as JSON, including the source id
                                // and rewritten url set above; mixSql later reads stored items
                                // back through tagBookChapter.
                                chapter.tag = Gson().toJson(item)
                                chapterList.add(chapter)
                            }
                        // Delete then insert replaces the whole list, so chapters missing from the
                        // response are not kept.
                        appDb.bookChapterDao.delByBook(context.bookUrl)
                        appDb.bookChapterDao.insert(*chapterList.toTypedArray())
                        return Triple(
                            appDb.bookDao.getBook(context.bookUrl)!!,
                            appDb.bookChapterDao.getChapterList(context.bookUrl),
                            itApiChapterList
                        )
                    }

                    override fun onSuccess(result: Triple<Book, List<BookChapter>, List<ChapterItem>>) {
                        callback?.accept(result)
                    }
                })
            })
    }

    /**
     * Parse failures go to failureCallBack, which by default does nothing; parsed items go on to
     * mixSql.
     */
    fun switchJsoupChapterList(
        chapter_list_url: String,
        source_id: Int,
        source_name: String,
        callback: Consumer<Triple<Book, List<BookChapter>, List<ChapterItem>>>,
        failureCallBack: Consumer<Throwable> = Consumer { }
    ) {
        JsoupUtil.jsoupChapterList(chapter_list_url, source_id, consumer = Consumer { list ->
            mixSql(source_name, list, callback)
        }, failureCallBack)
    }

    private fun mixSql(
        source_name: String,
        itJsoupChapterList: List<ChapterItem>,
        callback: Consumer<Triple<Book, List<BookChapter>, List<ChapterItem>>>
    ) {
        ThreadUtils.executeByIo(object :
            ThreadUtils.SimpleTask<Triple<Book, List<BookChapter>, List<ChapterItem>>>() {
            override fun doInBackground(): Triple<Book, List<BookChapter>, List<ChapterItem>> {
                // Unlike the server path, pbkContext is read when the task runs, not when the call
                // was made.
                val bookUrl = pbkContext.bookUrl
                // The old rows are read before they are deleted so their ids can be reused below.
                val chapterListForDb = appDb.bookChapterDao.getChapterList(bookUrl)
                val jsonList = LinkedHashMap<String, Int>()

                if (appDb.bookDao.getBook(bookUrl) == null) {
                    pbkContext.insertBook(source_name)
                }
                var chapterList = arrayListOf<BookChapter>()

                itJsoupChapterList.forEachIndexed { index, item ->
                    val chapter = BookChapter()
                    chapter.bookUrl = bookUrl
                    chapter.index = index
                    chapter.title = item.name ?: ""
                    chapter.url = item.url ?: ""
                    chapter.baseUrl = item.url ?: ""
                    val gson = Gson()
                    // The id comes from jsonList, else from the old row at the same index; with
                    // 100 stored rows and 105 parsed items, index 100 throws and items 100 to 104
                    // keep their parsed ids.
                    item.id = try {
                        //从数据库获得相同数据的章节id
                        jsonList[item.name]
                            ?: chapterListForDb[index].tagBookChapter.id
                    } catch (e: Exception) {
                        item.id
                    }
                    chapter.tag = gson.toJson(item)
                    chapterList.add(chapter)
                }

                LoggerUtil.out("mixSql 数据库列表.size=${chapterListForDb.size},jsoup解析列表.size=${itJsoupChapterList.size}")
                appDb.bookChapterDao.delByBook(bookUrl)

                appDb.bookChapterDao.insert(*chapterList.toTypedArray())

                val new_chapter_list = appDb.bookChapterDao.getChapterList(bookUrl)

                // The third element is rebuilt from the stored tags, so it carries the ids as
                // saved.
                val itApiChapterList = new_chapter_list.map { it.tagBookChapter }

                // The !! holds because the book was inserted above when missing.
                return Triple(
                    appDb.bookDao.getBook(pbkContext.bookUrl)!!,
                    new_chapter_list,
                    itApiChapterList
                )
            }

            override fun onSuccess(result: Triple<Book, List<BookChapter>, List<ChapterItem>>) {
                callback?.accept(result)
            }
        })
    }
}
